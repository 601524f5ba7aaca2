/*
 * Exposes magnetic-stripe track reading by forwarding each call to an EMV binder service, which is
 * looked up by name through ServiceManager. CtEMVMSR owns one EMVMSRClass and hands every public
 * call to it. EMVMSRClass packs the arguments big-endian into its single 2048-byte buffer and
 * calls the matching IEMVAPI method. The service writes its reply into that same array, and
 * EMVMSRClass parses the reply from it. Most calls send a 4-byte payload length followed by the
 * payload, while readTracks and setTracksEncryptInfo build a command frame through
 * SrvcDispatchPacker and send it with serviceDispatch. getTracksLen only returns what the last
 * readTracks stored, and the other getters query the service on every call.
 */
package CTOS;

import CTOS.emv.EMVMSREncryptedTracks;
import CTOS.emv.EMVMSRMaskedTracks;
import CTOS.emv.EMVMSRTracksLen;
import CTOS.emv.EMVSecureDataInfo;

import android.binder.aidl.IEMVAPI;
import android.os.IBinder;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Public facade: each public method is a one-line delegation to msr, so behaviour, state and error
 * mapping all live in EMVMSRClass.
 */
public class CtEMVMSR {


    /**
     * Created once in the constructor and used for every call on this object, so all calls share
     * its buffer and the binder it found.
     */
    private EMVMSRClass msr;

    // define return code
    public static final int d_EMVMSR_OK = 0;
    /**
     * Service status values from 24833 to 24843 come out of adjustRtn as these constants: the low
     * byte is kept and 1627389952 (0x61000000) is added. So 24833 gives 1 + 1627389952 =
     * 1627389953, d_EMVMSR_ERR_CRITICAL_ERR, and 24843 gives 11 + 1627389952 = 1627389963,
     * d_EMVMSR_ERR_INVALID_INPUT_PARA.
     */
    public static final int d_EMVMSR_ERR_CRITICAL_ERR = 1627389953;
    public static final int d_EMVMSR_ERR_ENCRYPTINFO_ICV_ERR_OR_MISSNG = 1627389954;
    public static final int d_EMVMSR_ERR_ENCRYPTINFO_VRESION_ERR = 1627389955;
    public static final int d_EMVMSR_ERR_MASK_PAN_FAIL = 1627389956;
    public static final int d_EMVMSR_ERR_ENRYPT_KEY_NOT_EXIST = 1627389957;
    public static final int d_EMVMSR_ERR_KMS_DLL_OPEN_FAIL = 1627389958;
    public static final int d_EMVMSR_ERR_NO_SWIPE = 1627389959;
    public static final int d_EMVMSR_ERR_TRACK_ERROR = 1627389960;
    public static final int d_EMVMSR_ERR_ENCRYPTINFO_NOT_SET = 1627389961;
    public static final int d_EMVMSR_ERR_DUKPT_KSN_FIXED_IN_FIRST_ENCRYPT = 1627389962;
    public static final int d_EMVMSR_ERR_INVALID_INPUT_PARA = 1627389963;


    // define jar return code
    public static final int d_JAR_ERR_FUN_NOT_PERFORM = 234946561;
    /**
     * These codes and the one above are produced on the Java side, not by the service. The
     * dispatch calls use the PACK, UNPACK and SERVICE codes according to the step that threw, and
     * SrvcDispatchPacker uses the RSP and SRVC codes for replies it cannot accept. None of them
     * falls in adjustRtn's widened range, so they reach the caller unchanged.
     */
    public static final int d_JAR_ERR_PACK_DATA_ERROR = 234946562;
    public static final int d_JAR_ERR_UNPACK_DATA_ERROR = 234946563;
    public static final int d_JAR_ERR_RSP_DATA_MISSING = 234946564;
    public static final int d_JAR_ERR_RSP_DATA_LEN_ERROR = 234946565;
    public static final int d_JAR_ERR_RSP_DATA_FORMAT_INCORRECT = 234946566;
    public static final int d_JAR_ERR_SRVC_PACK_DATA_ERROR = 234946567;
    public static final int d_JAR_ERR_SRVC_UNPACK_DATA_ERROR = 234946568;
    public static final int d_JAR_ERR_SRVC_NO_UNPACK_DATA = 234946569;
    public static final int d_JAR_ERR_SERVICE_ERROR = 234946570;

    // serial packer
    static final int d_SERIAL_BUF_START_INDEX_FOR_CMD_ID = 4;
    /**
     * Offsets in a SrvcDispatchPacker frame: bytes 0-3 hold the length of everything after them,
     * 4-7 the command id, 8-11 the payload length, and the payload starts at 12. The direct
     * commands in EMVMSRClass reuse offset 4 as the start of their payload, right after the
     * length.
     */
    static final int d_SERIAL_BUF_START_INDEX_FOR_INPUT_DATA_LEN = 8;
    static final int d_SERIAL_BUF_START_INDEX_FOR_INPUT_DATA = 12;
    static final int d_SERIAL_BUF_START_INDEX_FOR_OUTPUT_DATA_LEN = 4;
    private static final int d_SERIAL_DATA_BUF_MAX_SIZE = 2048;

    private byte[] serialDataBuf = new byte[d_SERIAL_DATA_BUF_MAX_SIZE];


    // check file version
    private static final String EMV_JAR_VERSION_STR = "v0.0.12";
    private static final String EMV_JAR_DATE_STR = "-20180517";
    private static final String EMV_JAR_BUILD_NUMT_STR = "-00000001";

    static {
        // Runs once when the class is loaded and logs a marker plus the build identification
        // strings under the CtEMVMSR tag.
        System.out.println("Enter CtEMVMSR");
        Log.d("CtEMVMSR", EMV_JAR_VERSION_STR + EMV_JAR_DATE_STR + EMV_JAR_BUILD_NUMT_STR);
    }

    @SuppressWarnings("empty-statement")
    public CtEMVMSR() {
        // Constructing EMVMSRClass looks up the binder service right away. The lookup is not
        // repeated anywhere here, so a service that appears later is not picked up, and every call
        // on this instance then fails inside its own catch block.
        msr = new EMVMSRClass();
    }


    //========================================================= MSR APIs ==============================================================

    /**
     * initialize specify variable and data of MSR library.
     *
     * @param [in/out]  none.
     * @return d_EMVMSR_OK on success, otherwise an error code.
     * @remark this is used only as it purpose.
     */
    public final int initialize() {
        return msr.initialize();
    }

    /**
     * Enable or disable reading of the individual data tracks
     *
     * @param [in]  track1Enable: true to enable reading of track 1.
     * @param [in]  track2Enable: true to enable reading of track 2.
     * @param [in]  track3Enable: true to enable reading of track 3.
     * @return d_EMVMSR_OK on success, otherwise an error code.
     * @remark the settings apply for future reading until further change.
     */

    public final int enableTracks(/*in*/boolean track1Enable, boolean track2Enable, boolean track3Enable) {
        // The result is the service status passed through adjustRtn. EMVMSRClass also records the
        // three flags before it sends them.
        return msr.enableTracks(track1Enable, track2Enable, track3Enable);
    }


    /**
     * info is serialized field by field into a dispatch frame. A null info throws while packing
     * and comes back as d_JAR_ERR_PACK_DATA_ERROR.
     */
    public final int setTracksEncryptInfo(/*in*/EMVSecureDataInfo info) {
        return msr.setTracksEncryptInfo(info);
    }


    /**
     * Sends sessionKeyLen bytes of sessionKey after a 4-byte length. If the array is shorter or
     * the frame exceeds 2048 bytes, the copy throws and -1 is returned.
     */
    public final int setTracksEncrpytedSK(/*in*/byte[] sessionKey, int sessionKeyLen) {
        return msr.setTracksEncrpytedSK(sessionKey, sessionKeyLen);
    }

    /**
     * Type byte 0 selects the mask character for track data. setPANMaskChar below sends type 1 for
     * the PAN, and both go through the same service call.
     */
    public final int setTracksMaskChar(/*in*/byte maskChar) {
        return msr.setMaskChar((byte) 0, maskChar);
    }

    public final int setPANMaskChar(/*in*/byte maskChar) {
        return msr.setMaskChar((byte) 1, maskChar);
    }

    /**
     * When the reply carries a zero return code and output data, the parsed track lengths become
     * available from getTracksLen until the next such read replaces them.
     */
    public final int readTracks() {
        return msr.readTracks();
    }


    /**
     * Makes no service call. It returns whatever readTracks last stored, or null if no read has
     * yet produced output data.
     */
    public final EMVMSRTracksLen getTracksLen() {
        return (msr.getTracksLen());
    }


    /**
     * Asks the service again on each call and builds a new result object. Null means a non-zero
     * service status or a reply that could not be parsed.
     */
    public final EMVMSREncryptedTracks getEncrptedTracks() {
        return (msr.getEncrptedTracks());
    }

    public final EMVMSRMaskedTracks getMaskedTracks() {
        return (msr.getMaskedTracks());
    }

    /**
     * Null is returned for a non-zero status, a zero or negative PAN length, or any exception
     * while reading the reply.
     */
    public final byte[] getMaskedPAN() {
        return (msr.getMaskedPAN());
    }

    /**
     * Sends a frame with only the zero length header. The status goes through adjustRtn like the
     * other direct commands.
     */
    public final int flushTracksBuffer() {
        return msr.flushTracksBuffer();
    }

    /**
     * Does all packing, service calls and parsing. Every method reuses serialDataBuf for both
     * request and reply, so calls on one instance must not overlap, and each reply is parsed
     * before the method returns because the next call overwrites it.
     */
    private class EMVMSRClass {

        static final String TAG = "EMV_MSRClass";
        static final String SERVICE_EMV_NAME = "android.binder.emv";
        private static final int d_SERIAL_DATA_BUF_MAX_SIZE = 2048;
        /**
         * Request and reply share this array. Its 2048 bytes bound both what a request can carry
         * and how far a reply can be parsed.
         */
        private byte[] serialDataBuf = new byte[d_SERIAL_DATA_BUF_MAX_SIZE];
        /**
         * Set by enableTracks to the last requested values, whether or not the service call
         * succeeds.
         */
        private boolean track1EnableFlag;
        private boolean track2EnableFlag;
        private boolean track3EnableFlag;

        private EMVSecureDataInfo encryptInfo;
        /**
         * Objects built by the most recent successful readTracks, getEncrptedTracks,
         * getMaskedTracks or getMaskedPAN; they stay as they were when a later call fails its
         * status check.
         */
        private EMVMSREncryptedTracks encryptedTrack;
        private EMVMSRMaskedTracks maskedTracks;
        private EMVMSRTracksLen trackDataLen;
        private byte[] maskPAN;

        /**
         * Stays null if getAPIService could not obtain the binder; each service call then throws a
         * NullPointerException that the calling method catches.
         */
        private IEMVAPI mService;


        // define MSR internal CMD
        static final int d_CMD_EMVEXT_MSR_SET_TRACK_ENCRYPT_INFO = 4865;
        /**
         * Command ids written into bytes 4-7 of a dispatch frame: the line above is used by
         * setTracksEncryptInfo, this one by readTracks.
         */
        static final int d_CMD_EMVEXT_MSR_READ_TRACK = 4866;


        /**
         * Finds the service before anything else, so every method relies on mService having been
         * set here or not at all.
         */
        public EMVMSRClass() {
            getAPIService();

            encryptInfo = new EMVSecureDataInfo();
        }

        /**
         * Widens service codes 24833..24843 into the d_EMVMSR_ERR constants by keeping the low
         * byte and adding 0x61000000. For example, 24838 & 0xFF = 6, and 6 + 1627389952 =
         * 1627389958, d_EMVMSR_ERR_KMS_DLL_OPEN_FAIL. Every other value, including 0 and -1, is
         * returned unchanged.
         */
        private int adjustRtn(short rtn) {
            int OutRtn;

            if ((rtn >= 24833) && (rtn <= 24843)) {
                OutRtn = (rtn & 0xFF);

                OutRtn += ((0x6100) << 16);
            } else {
                OutRtn = rtn;
            }

            return (OutRtn);
        }

        /**
         * Same mapping for int codes. This is the overload the methods here resolve to, because
         * their intRtn variables are int.
         */
        private int adjustRtn(int rtn) {
            int OutRtn;

            if ((rtn >= 24833) && (rtn <= 24843)) {
                OutRtn = (rtn & 0xFF);

                OutRtn += ((0x6100) << 16);
            } else {
                OutRtn = rtn;
            }

            return (OutRtn);
        }

        /**
         * Sends a header-only frame and returns the service call's return value through adjustRtn.
         * If the call throws, for example because mService is null, the exception is logged and -1
         * is returned unchanged.
         */
        public final int initialize() {
            Log.d(TAG, "\033[093m initialize \033[0m");
            int intRtn = -1;

            try {
                int outIndex, dataLen;
                //
                // pack data
                // no data
                //
                outIndex = d_SERIAL_BUF_START_INDEX_FOR_CMD_ID;
                // dataLen counts only the payload after the 4-byte length header. With nothing
                // packed it is 4 - 4 = 0, so all four header bytes are zero.
                dataLen = (outIndex - 4);

                //
                serialDataBuf[0] = (byte) (dataLen >> 24);
                serialDataBuf[1] = (byte) (dataLen >> 16);
                serialDataBuf[2] = (byte) (dataLen >> 8);
                serialDataBuf[3] = (byte) (dataLen);
                //

                intRtn = mService.msr_initialize(serialDataBuf);

                //
                // unpack data
                //
                outIndex = 0;

                dataLen = 0;
                // Reads the first four reply bytes, most significant first, as the reply length
                // that the service wrote back into the shared buffer.
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 24);
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 16);
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 8);
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 0);

            } catch (Exception e) {
                Log.d(TAG, e.toString());
            }
            return (adjustRtn(intRtn));
        }

        /**
         * The payload is two bytes, debugEnable then debugPort, so dataLen is 2 and the frame sent
         * is 6 bytes long.
         */
        public final int setDebug(byte debugEnable, byte debugPort) {
            Log.d(TAG, "\033[093m setDebug \033[0m");
            int intRtn = -1;

            try {
                int outIndex, dataLen;
                //
                // pack data
                //
                outIndex = d_SERIAL_BUF_START_INDEX_FOR_CMD_ID;
                //
                serialDataBuf[outIndex++] = debugEnable;
                serialDataBuf[outIndex++] = debugPort;
                //
                dataLen = (outIndex - 4);
                //
                serialDataBuf[0] = (byte) (dataLen >> 24);
                serialDataBuf[1] = (byte) (dataLen >> 16);
                serialDataBuf[2] = (byte) (dataLen >> 8);
                serialDataBuf[3] = (byte) (dataLen);
                //
                intRtn = mService.setDebug(serialDataBuf);
                //
                // unpack data
                //
                outIndex = 0;

                dataLen = 0;
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 24);
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 16);
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 8);
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 0);

            } catch (Exception e) {
                Log.d(TAG, e.toString());
            }
            return (adjustRtn(intRtn));
        }

        /**
         * The flags are stored before anything is sent, so they reflect the last request even if
         * the service call fails. Each flag becomes one payload byte at offsets 4, 5 and 6, with 1
         * for true and 0 for false, giving dataLen 3.
         */
        public final int enableTracks(/*in*/boolean track1Enable, boolean track2Enable, boolean track3Enable) {
            Log.d(TAG, "\033[093m enableTracks \033[0m");

            track1EnableFlag = track1Enable;
            track2EnableFlag = track2Enable;
            track3EnableFlag = track3Enable;

            int intRtn = -1;

            try {
                int outIndex, dataLen;
                //
                // pack data
                // track1Enable(1), track2Enable(1), track3Enable(1)
                //
                outIndex = d_SERIAL_BUF_START_INDEX_FOR_CMD_ID;
                //
                serialDataBuf[outIndex] = 0;
                if (track1Enable == true) {
                    serialDataBuf[outIndex] = 1;
                }
                outIndex++;
                serialDataBuf[outIndex] = 0;
                if (track2Enable == true) {
                    serialDataBuf[outIndex] = 1;
                }
                outIndex++;
                serialDataBuf[outIndex] = 0;
                if (track3Enable == true) {
                    serialDataBuf[outIndex] = 1;
                }
                outIndex++;
                //
                dataLen = (outIndex - 4);
                //
                serialDataBuf[0] = (byte) (dataLen >> 24);
                serialDataBuf[1] = (byte) (dataLen >> 16);
                serialDataBuf[2] = (byte) (dataLen >> 8);
                serialDataBuf[3] = (byte) (dataLen);
                //
                intRtn = mService.msr_enableTracks(serialDataBuf);
                //
                // unpack data
                //
                outIndex = 0;

                dataLen = 0;
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 24);
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 16);
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 8);
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 0);

            } catch (Exception e) {
                Log.d(TAG, e.toString());
            }
            return (adjustRtn(intRtn));
        }


        /**
         * Uses the dispatch frame. Packing with no payload yields a 12-byte frame whose
         * total-length field is 8 and whose payload length is 0. steps records the stage for the
         * catch block, and it runs 1, 3, 2 in call order: pack, then service, then parse.
         */
        public final int readTracks() {
            Log.d(TAG, "\033[093m readTracks(dispatch version) \033[0m");
            int intRtn = -1;

            int steps = 0;
            int outIndex = 0;
            boolean isOutDataExist = false;
            SrvcDispatchPacker srvcDispatchPacker = new SrvcDispatchPacker();

            intRtn = d_JAR_ERR_FUN_NOT_PERFORM;

            int intCMD = d_CMD_EMVEXT_MSR_READ_TRACK;


            try {
                //
                // pack data (no input data)

                steps = 1;
                int intDataLen = 0;
                intRtn = srvcDispatchPacker.pack(intCMD, serialDataBuf, intDataLen);

                // The packed frame is copied over serialDataBuf from offset 0 because the service
                // reads and writes that array. pack has already copied any payload out of it, so
                // the overwrite loses nothing pack still needs.
                if ((intRtn == 0) && (srvcDispatchPacker.getPackLen() > 0)) {
                    System.arraycopy(srvcDispatchPacker.getPackBuf(), 0, serialDataBuf, 0, srvcDispatchPacker.getPackLen());


                    steps = 3;
                    intRtn = mService.serviceDispatch(serialDataBuf);
                }

                // Parsing happens only when both pack and the service return 0. Otherwise their
                // status is returned through adjustRtn and trackDataLen keeps its old value.
                if (intRtn == 0) {
                    //
                    // unpack data
                    //
                    steps = 2;
                    intRtn = srvcDispatchPacker.unpack(serialDataBuf);
                    if (intRtn == 0) {

                        // unpack already returns the reply's own return code, so this point is
                        // reached only when that code is 0. A non-zero code skips this block and
                        // is returned directly, and no track data is parsed for it.
                        intRtn = srvcDispatchPacker.getReturnCode();
                        if (srvcDispatchPacker.getDataLen() > 0) {
                            isOutDataExist = true;
                            outIndex = srvcDispatchPacker.getDataIndex();
                        }
                    }
                }

                if (isOutDataExist == true) {
                    //
                    // skip the 4-byte length prefix of the output data
                    outIndex = outIndex + 4;
                    //
                    trackDataLen = new EMVMSRTracksLen();

                    //
                    trackDataLen.track1Enabled = false;
                    // Each track entry is nine bytes: an enabled byte, of which only the value 1
                    // counts as enabled, then a four-byte big-endian length. The three entries
                    // take the 27 bytes after the skipped prefix; for example, bytes 01 00 00 00
                    // 4C set track1Enabled and add 76 to track1Len.
                    if (serialDataBuf[outIndex++] == 1) {
                        trackDataLen.track1Enabled = true;
                    }
                    trackDataLen.track1Len = trackDataLen.track1Len + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 24);
                    trackDataLen.track1Len = trackDataLen.track1Len + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 16);
                    trackDataLen.track1Len = trackDataLen.track1Len + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 8);
                    trackDataLen.track1Len = trackDataLen.track1Len + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 0);
                    //
                    trackDataLen.track2Enabled = false;
                    if (serialDataBuf[outIndex++] == 1) {
                        trackDataLen.track2Enabled = true;
                    }
                    trackDataLen.track2Len = trackDataLen.track2Len + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 24);
                    trackDataLen.track2Len = trackDataLen.track2Len + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 16);
                    trackDataLen.track2Len = trackDataLen.track2Len + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 8);
                    trackDataLen.track2Len = trackDataLen.track2Len + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 0);
                    //
                    trackDataLen.track3Enabled = false;
                    if (serialDataBuf[outIndex++] == 1) {
                        trackDataLen.track3Enabled = true;
                    }
                    trackDataLen.track3Len = trackDataLen.track3Len + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 24);
                    trackDataLen.track3Len = trackDataLen.track3Len + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 16);
                    trackDataLen.track3Len = trackDataLen.track3Len + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 8);
                    trackDataLen.track3Len = trackDataLen.track3Len + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 0);
                }
            } catch (Exception e) {
                Log.d(TAG, e.toString());
                // Replaces the held status with the error for the stage that threw. A short reply
                // that runs out while parsing track entries is reported as
                // d_JAR_ERR_UNPACK_DATA_ERROR because steps is 2, and a null mService gives
                // d_JAR_ERR_SERVICE_ERROR because steps is 3.
                if (steps == 1) {
                    intRtn = d_JAR_ERR_PACK_DATA_ERROR;
                } else if (steps == 2) {
                    intRtn = d_JAR_ERR_UNPACK_DATA_ERROR;
                } else if (steps == 3) {
                    intRtn = d_JAR_ERR_SERVICE_ERROR;
                }
            }
            return (adjustRtn(intRtn));
        }


        /**
         * Writes a four-byte zero length with no payload, the same header-only frame that
         * initialize sends, and returns the service status through adjustRtn.
         */
        public final int flushTracksBuffer() {
            Log.d(TAG, "\033[093m flushTracksBuffer \033[0m");
            int intRtn = -1;

            try {
                int outIndex, dataLen;
                //
                // pack data
                // no data
                //
                outIndex = 0;
                dataLen = 0;
                //
                serialDataBuf[0] = (byte) (dataLen >> 24);
                serialDataBuf[1] = (byte) (dataLen >> 16);
                serialDataBuf[2] = (byte) (dataLen >> 8);
                serialDataBuf[3] = (byte) (dataLen);
                //
                intRtn = mService.msr_flushTracksBuffer(serialDataBuf);
                //
                // unpack data
                //
                outIndex = 0;

                dataLen = 0;
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 24);
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 16);
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 8);
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 0);

            } catch (Exception e) {
                Log.d(TAG, e.toString());
            }
            return (adjustRtn(intRtn));
        }

        /**
         * Only returns the stored field, so a value read before a later failed readTracks is still
         * what comes back.
         */
        public final EMVMSRTracksLen getTracksLen() {
            Log.d(TAG, "\033[093m getTrackDataLen \033[0m");
            return (trackDataLen);
        }


        /**
         * Unlike the direct commands, the payload is built from offset 0 and handed to pack, which
         * moves it behind the command id and payload length. The payload is 20 bytes plus ICVLen:
         * with an 8-byte ICV it is 28 bytes, the frame ends at 40, and its leading length field
         * reads 36.
         */
        public final int setTracksEncryptInfo(/*in*/EMVSecureDataInfo info) {
            Log.d(TAG, "\033[093m setTracksEncryptInfo(dispatch version) \033[0m");
            int intRtn = -1;

            int steps = 0;
            int outIndex = 0;        //parameter
            boolean isOutDataExist = false;
            SrvcDispatchPacker srvcDispatchPacker = new SrvcDispatchPacker();

            intRtn = d_JAR_ERR_FUN_NOT_PERFORM;

            int intCMD = d_CMD_EMVEXT_MSR_SET_TRACK_ENCRYPT_INFO;

            try {
                steps = 1;
                //
                // pack data
                //

                outIndex = 0;

                // version, cipherKeySet and cipherKeyIndex are written as four bytes each, most
                // significant first. The remaining fields go in as single bytes in the order the
                // service reads them.
                serialDataBuf[outIndex++] = (byte) (info.version >> 24);
                serialDataBuf[outIndex++] = (byte) (info.version >> 16);
                serialDataBuf[outIndex++] = (byte) (info.version >> 8);
                serialDataBuf[outIndex++] = (byte) (info.version);

                serialDataBuf[outIndex++] = info.keyType;
                serialDataBuf[outIndex++] = (byte) (info.cipherKeySet >> 24);
                serialDataBuf[outIndex++] = (byte) (info.cipherKeySet >> 16);
                serialDataBuf[outIndex++] = (byte) (info.cipherKeySet >> 8);
                serialDataBuf[outIndex++] = (byte) (info.cipherKeySet);
                serialDataBuf[outIndex++] = (byte) (info.cipherKeyIndex >> 24);
                serialDataBuf[outIndex++] = (byte) (info.cipherKeyIndex >> 16);
                serialDataBuf[outIndex++] = (byte) (info.cipherKeyIndex >> 8);
                serialDataBuf[outIndex++] = (byte) (info.cipherKeyIndex);
                serialDataBuf[outIndex++] = info.cipherMethod;
                serialDataBuf[outIndex++] = info.ICVLen;
                // ICVLen is a signed byte, so ICV bytes are copied only for lengths 1 to 127.
                // info.ICV must hold at least that many bytes, otherwise the copy throws and the
                // pack-stage error is returned.
                if (info.ICVLen > 0) {
                    System.arraycopy(info.ICV, 0, serialDataBuf, outIndex, info.ICVLen);
                    outIndex = (outIndex + info.ICVLen);
                }
                serialDataBuf[outIndex++] = info.checksumType;
                serialDataBuf[outIndex++] = info.paddingMethod;
                serialDataBuf[outIndex++] = info.LRCIncluded;
                serialDataBuf[outIndex++] = info.SS_ESIncluded;
                serialDataBuf[outIndex++] = info.isKSNFixed;
                // The payload always ends with a constant byte 1, which is counted in intDataLen.
                serialDataBuf[outIndex++] = (byte) (1);
                //
                int intDataLen = outIndex;
                intRtn = srvcDispatchPacker.pack(intCMD, serialDataBuf, intDataLen);

                if ((intRtn == 0) && (srvcDispatchPacker.getPackLen() > 0)) {
                    System.arraycopy(srvcDispatchPacker.getPackBuf(), 0, serialDataBuf, 0, srvcDispatchPacker.getPackLen());


                    steps = 3;
                    intRtn = mService.serviceDispatch(serialDataBuf);
                }



                // Once the reply unpacks, the result is its return code, because unpack returns
                // that code and getReturnCode repeats it. A non-zero pack or service status is
                // returned instead, without unpacking.
                if (intRtn == 0) {
                    //
                    // unpack data

                    steps = 2;
                    intRtn = srvcDispatchPacker.unpack(serialDataBuf);
                    if (intRtn == 0) {

                        intRtn = srvcDispatchPacker.getReturnCode();
                        if (srvcDispatchPacker.getDataLen() > 0) {
                            isOutDataExist = true;
                            outIndex = srvcDispatchPacker.getDataIndex();
                        }
                    }
                }
            } catch (Exception e) {
                Log.d(TAG, e.toString());
                // A null info fails at the first field read while steps is still 1, which gives
                // d_JAR_ERR_PACK_DATA_ERROR.
                if (steps == 1) {
                    intRtn = d_JAR_ERR_PACK_DATA_ERROR;
                } else if (steps == 2) {
                    intRtn = d_JAR_ERR_UNPACK_DATA_ERROR;
                } else if (steps == 3) {
                    intRtn = d_JAR_ERR_SERVICE_ERROR;
                }
            }
            return (adjustRtn(intRtn));
        }

        /**
         * The payload is a 4-byte key length followed by the key bytes, so dataLen is 4 +
         * sessionKeyLen. A 16-byte key gives dataLen 20 and a 24-byte frame, and a zero or
         * negative length sends only the length field.
         */
        public final int setTracksEncrpytedSK(/*in*/byte[] sessionKey, int sessionKeyLen) {
            Log.d(TAG, "\033[093m setTracksEncrpytedSK \033[0m");
            int intRtn = -1;

            try {
                int outIndex, dataLen;
                //
                outIndex = d_SERIAL_BUF_START_INDEX_FOR_CMD_ID;
                //
                serialDataBuf[outIndex++] = (byte) (sessionKeyLen >> 24);
                serialDataBuf[outIndex++] = (byte) (sessionKeyLen >> 16);
                serialDataBuf[outIndex++] = (byte) (sessionKeyLen >> 8);
                serialDataBuf[outIndex++] = (byte) (sessionKeyLen);
                //
                if (sessionKeyLen > 0) {
                    // sessionKey must hold sessionKeyLen bytes and the frame must fit in 2048
                    // bytes. Otherwise arraycopy throws, the exception is logged and -1 is
                    // returned; a null sessionKey with a positive length fails the same way.
                    System.arraycopy(sessionKey, 0, serialDataBuf, outIndex, sessionKeyLen);
                    outIndex = (outIndex + sessionKeyLen);
                }
                //
                dataLen = (outIndex - 4);
                //
                serialDataBuf[0] = (byte) (dataLen >> 24);
                serialDataBuf[1] = (byte) (dataLen >> 16);
                serialDataBuf[2] = (byte) (dataLen >> 8);
                serialDataBuf[3] = (byte) (dataLen);
                //
                intRtn = mService.msr_setTracksEncrpytedSK(serialDataBuf);
                //
                // unpack data
                //
                outIndex = 0;

                dataLen = 0;
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 24);
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 16);
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 8);
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 0);

            } catch (Exception e) {
                Log.d(TAG, e.toString());
            }
            return (adjustRtn(intRtn));
        }

        /**
         * The reply is read as a four-byte reply length, then a four-byte PAN length at offset 4,
         * then the PAN bytes from offset 8. A 16-byte PAN therefore ends at offset 24 of the
         * buffer.
         */
        public final byte[] getMaskedPAN() {
            Log.d(TAG, "\033[093m getMaskedPAN \033[0m");
            int intRtn = -1;
            try {
                int outIndex, dataLen;
                //
                // pack data
                // no data
                //
                outIndex = d_SERIAL_BUF_START_INDEX_FOR_CMD_ID;
                dataLen = (outIndex - 4);
                //
                serialDataBuf[0] = (byte) (dataLen >> 24);
                serialDataBuf[1] = (byte) (dataLen >> 16);
                serialDataBuf[2] = (byte) (dataLen >> 8);
                serialDataBuf[3] = (byte) (dataLen);
                //
                intRtn = mService.msr_getMaskedPAN(serialDataBuf);
                //
                // unpack data
                //
                outIndex = 0;

                dataLen = 0;
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 24);
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 16);
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 8);
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 0);

                // A non-zero service status returns null before any PAN bytes are read, so maskPAN
                // keeps its previous value.
                if (intRtn != 0) {
                    return null;
                }
                int PANLen = 0;
                //
                PANLen = PANLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 24);
                PANLen = PANLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 16);
                PANLen = PANLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 8);
                PANLen = PANLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 0);

                // maskPAN is replaced before the length check. A zero length therefore leaves it
                // as an empty array while null is returned. A length whose top byte is 0x80 or
                // more is negative, so the allocation throws and null is also returned.
                maskPAN = new byte[PANLen];
                if (PANLen <= 0) {
                    return null;
                }
                System.arraycopy(serialDataBuf, outIndex, maskPAN, 0, PANLen);
                outIndex = (outIndex + PANLen);

                // Logs the copied masked PAN as hex under this class's tag, using exactly PANLen
                // bytes.
                EMVTool.Debugger.addHex(TAG, "masked PAN : ", maskPAN, PANLen);

            } catch (Exception e) {
                Log.d(TAG, e.toString());
                return null;
            }

            return maskPAN;
        }


        /**
         * After the four-byte reply length, tracks 1, 2 and 3 follow in turn, each as a four-byte
         * big-endian length and then that many masked bytes. The order matters because each offset
         * depends on the earlier lengths; for example, a track1 length of 32 puts track2's length
         * field 36 bytes after track1's.
         */
        public final EMVMSRMaskedTracks getMaskedTracks() {
            Log.d(TAG, "\033[093m getMaskedTracks \033[0m");
            int intRtn = -1;

            try {
                int outIndex, dataLen;
                //
                // pack data
                // no data
                //
                outIndex = d_SERIAL_BUF_START_INDEX_FOR_CMD_ID;
                dataLen = (outIndex - 4);
                //
                serialDataBuf[0] = (byte) (dataLen >> 24);
                serialDataBuf[1] = (byte) (dataLen >> 16);
                serialDataBuf[2] = (byte) (dataLen >> 8);
                serialDataBuf[3] = (byte) (dataLen);
                //
                intRtn = mService.msr_getMaskedTracks(serialDataBuf);
                //
                // unpack data
                //
                outIndex = 0;

                dataLen = 0;
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 24);
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 16);
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 8);
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 0);

                // A non-zero status returns null, and the maskedTracks field keeps the previous
                // result.
                if (intRtn != 0) {
                    return null;
                }

                maskedTracks = new EMVMSRMaskedTracks();
                //
                maskedTracks.track1maskedDataLen = 0;
                maskedTracks.track1maskedDataLen = maskedTracks.track1maskedDataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 24);
                maskedTracks.track1maskedDataLen = maskedTracks.track1maskedDataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 16);
                maskedTracks.track1maskedDataLen = maskedTracks.track1maskedDataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 8);
                maskedTracks.track1maskedDataLen = maskedTracks.track1maskedDataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 0);

                // A zero or negative length leaves this track's array unassigned and does not move
                // outIndex, so the next length field is read directly after this one.
                if (maskedTracks.track1maskedDataLen > 0) {
                    maskedTracks.track1maskedData = new byte[maskedTracks.track1maskedDataLen];

                    System.arraycopy(serialDataBuf, outIndex, maskedTracks.track1maskedData, 0, maskedTracks.track1maskedDataLen);
                    outIndex = outIndex + maskedTracks.track1maskedDataLen;
                    EMVTool.Debugger.addHex(TAG, "track1 masked Data : ", maskedTracks.track1maskedData, maskedTracks.track1maskedDataLen);
                }
                //
                maskedTracks.track2maskedDataLen = 0;
                maskedTracks.track2maskedDataLen = maskedTracks.track2maskedDataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 24);
                maskedTracks.track2maskedDataLen = maskedTracks.track2maskedDataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 16);
                maskedTracks.track2maskedDataLen = maskedTracks.track2maskedDataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 8);
                maskedTracks.track2maskedDataLen = maskedTracks.track2maskedDataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 0);

                if (maskedTracks.track2maskedDataLen > 0) {
                    maskedTracks.track2maskedData = new byte[maskedTracks.track2maskedDataLen];

                    System.arraycopy(serialDataBuf, outIndex, maskedTracks.track2maskedData, 0, maskedTracks.track2maskedDataLen);
                    outIndex = outIndex + maskedTracks.track2maskedDataLen;
                    EMVTool.Debugger.addHex(TAG, "track2 masked Data : ", maskedTracks.track2maskedData, maskedTracks.track2maskedDataLen);
                }
                //
                maskedTracks.track3maskedDataLen = 0;
                maskedTracks.track3maskedDataLen = maskedTracks.track3maskedDataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 24);
                maskedTracks.track3maskedDataLen = maskedTracks.track3maskedDataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 16);
                maskedTracks.track3maskedDataLen = maskedTracks.track3maskedDataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 8);
                maskedTracks.track3maskedDataLen = maskedTracks.track3maskedDataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 0);

                if (maskedTracks.track3maskedDataLen > 0) {
                    maskedTracks.track3maskedData = new byte[maskedTracks.track3maskedDataLen];

                    System.arraycopy(serialDataBuf, outIndex, maskedTracks.track3maskedData, 0, maskedTracks.track3maskedDataLen);
                    outIndex = outIndex + maskedTracks.track3maskedDataLen;
                    EMVTool.Debugger.addHex(TAG, "track3 masked Data : ", maskedTracks.track3maskedData, maskedTracks.track3maskedDataLen);
                }

            } catch (Exception e) {
                Log.d(TAG, e.toString());
                return null;
            }

            return maskedTracks;

        }

        /**
         * After the four-byte reply length come nine length-prefixed blocks in fixed order: track
         * 1 data and checksum, track 2 data and checksum, track 3 data and checksum, then the KSNs
         * of tracks 1, 2 and 3. Each is a four-byte big-endian length followed by that many bytes,
         * so a reply with every block empty holds 36 bytes of lengths.
         */
        public final EMVMSREncryptedTracks getEncrptedTracks() {
            Log.d(TAG, "\033[093m getEncrptedTracks \033[0m");
            int intRtn = -1;

            try {
                int outIndex, dataLen;
                //
                // pack data
                // no data
                //
                outIndex = d_SERIAL_BUF_START_INDEX_FOR_CMD_ID;
                dataLen = (outIndex - 4);
                //
                serialDataBuf[0] = (byte) (dataLen >> 24);
                serialDataBuf[1] = (byte) (dataLen >> 16);
                serialDataBuf[2] = (byte) (dataLen >> 8);
                serialDataBuf[3] = (byte) (dataLen);
                //
                intRtn = mService.msr_getEncrptedTracks(serialDataBuf);
                //
                // unpack data
                //
                outIndex = 0;

                dataLen = 0;
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 24);
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 16);
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 8);
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 0);

                // A non-zero status returns null, and the previously stored encryptedTrack is
                // kept.
                if (intRtn != 0) {
                    return null;
                }
                encryptedTrack = new EMVMSREncryptedTracks();
                //
                encryptedTrack.track1EncryptedDataLen = 0;
                encryptedTrack.track1EncryptedDataLen = encryptedTrack.track1EncryptedDataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 24);
                encryptedTrack.track1EncryptedDataLen = encryptedTrack.track1EncryptedDataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 16);
                encryptedTrack.track1EncryptedDataLen = encryptedTrack.track1EncryptedDataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 8);
                encryptedTrack.track1EncryptedDataLen = encryptedTrack.track1EncryptedDataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 0);

                // A block whose length is zero or negative leaves its array unassigned and uses up
                // only its four-byte length field.
                if (encryptedTrack.track1EncryptedDataLen > 0) {
                    encryptedTrack.track1EncryptedData = new byte[encryptedTrack.track1EncryptedDataLen];

                    System.arraycopy(serialDataBuf, outIndex, encryptedTrack.track1EncryptedData, 0, encryptedTrack.track1EncryptedDataLen);
                    outIndex = outIndex + encryptedTrack.track1EncryptedDataLen;
                }
                //
                encryptedTrack.track1ChecksumLen = 0;
                encryptedTrack.track1ChecksumLen = encryptedTrack.track1ChecksumLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 24);
                encryptedTrack.track1ChecksumLen = encryptedTrack.track1ChecksumLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 16);
                encryptedTrack.track1ChecksumLen = encryptedTrack.track1ChecksumLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 8);
                encryptedTrack.track1ChecksumLen = encryptedTrack.track1ChecksumLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 0);

                if (encryptedTrack.track1ChecksumLen > 0) {
                    encryptedTrack.track1Checksum = new byte[encryptedTrack.track1ChecksumLen];

                    System.arraycopy(serialDataBuf, outIndex, encryptedTrack.track1Checksum, 0, encryptedTrack.track1ChecksumLen);
                    outIndex = outIndex + encryptedTrack.track1ChecksumLen;
                }
                //
                encryptedTrack.track2EncryptedDataLen = 0;
                encryptedTrack.track2EncryptedDataLen = encryptedTrack.track2EncryptedDataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 24);
                encryptedTrack.track2EncryptedDataLen = encryptedTrack.track2EncryptedDataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 16);
                encryptedTrack.track2EncryptedDataLen = encryptedTrack.track2EncryptedDataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 8);
                encryptedTrack.track2EncryptedDataLen = encryptedTrack.track2EncryptedDataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 0);

                if (encryptedTrack.track2EncryptedDataLen > 0) {
                    encryptedTrack.track2EncryptedData = new byte[encryptedTrack.track2EncryptedDataLen];

                    System.arraycopy(serialDataBuf, outIndex, encryptedTrack.track2EncryptedData, 0, encryptedTrack.track2EncryptedDataLen);
                    outIndex = outIndex + encryptedTrack.track2EncryptedDataLen;
                }
                //
                encryptedTrack.track2ChecksumLen = 0;
                encryptedTrack.track2ChecksumLen = encryptedTrack.track2ChecksumLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 24);
                encryptedTrack.track2ChecksumLen = encryptedTrack.track2ChecksumLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 16);
                encryptedTrack.track2ChecksumLen = encryptedTrack.track2ChecksumLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 8);
                encryptedTrack.track2ChecksumLen = encryptedTrack.track2ChecksumLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 0);

                if (encryptedTrack.track2ChecksumLen > 0) {
                    encryptedTrack.track2Checksum = new byte[encryptedTrack.track2ChecksumLen];

                    System.arraycopy(serialDataBuf, outIndex, encryptedTrack.track2Checksum, 0, encryptedTrack.track2ChecksumLen);
                    outIndex = outIndex + encryptedTrack.track2ChecksumLen;
                }
                //
                encryptedTrack.track3EncryptedDataLen = 0;
                encryptedTrack.track3EncryptedDataLen = encryptedTrack.track3EncryptedDataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 24);
                encryptedTrack.track3EncryptedDataLen = encryptedTrack.track3EncryptedDataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 16);
                encryptedTrack.track3EncryptedDataLen = encryptedTrack.track3EncryptedDataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 8);
                encryptedTrack.track3EncryptedDataLen = encryptedTrack.track3EncryptedDataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 0);

                if (encryptedTrack.track3EncryptedDataLen > 0) {
                    encryptedTrack.track3EncryptedData = new byte[encryptedTrack.track3EncryptedDataLen];

                    System.arraycopy(serialDataBuf, outIndex, encryptedTrack.track3EncryptedData, 0, encryptedTrack.track3EncryptedDataLen);
                    outIndex = outIndex + encryptedTrack.track3EncryptedDataLen;
                }
                //
                encryptedTrack.track3ChecksumLen = 0;
                encryptedTrack.track3ChecksumLen = encryptedTrack.track3ChecksumLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 24);
                encryptedTrack.track3ChecksumLen = encryptedTrack.track3ChecksumLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 16);
                encryptedTrack.track3ChecksumLen = encryptedTrack.track3ChecksumLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 8);
                encryptedTrack.track3ChecksumLen = encryptedTrack.track3ChecksumLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 0);

                if (encryptedTrack.track3ChecksumLen > 0) {
                    encryptedTrack.track3Checksum = new byte[encryptedTrack.track3ChecksumLen];

                    System.arraycopy(serialDataBuf, outIndex, encryptedTrack.track3Checksum, 0, encryptedTrack.track3ChecksumLen);
                    outIndex = outIndex + encryptedTrack.track3ChecksumLen;
                }
                //
                encryptedTrack.track1KSNLen = 0;
                // The three KSN blocks come after all the data and checksum pairs rather than
                // alongside each track, so they are read last.
                encryptedTrack.track1KSNLen = encryptedTrack.track1KSNLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 24);
                encryptedTrack.track1KSNLen = encryptedTrack.track1KSNLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 16);
                encryptedTrack.track1KSNLen = encryptedTrack.track1KSNLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 8);
                encryptedTrack.track1KSNLen = encryptedTrack.track1KSNLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 0);

                if (encryptedTrack.track1KSNLen > 0) {
                    encryptedTrack.track1KSN = new byte[encryptedTrack.track1KSNLen];

                    System.arraycopy(serialDataBuf, outIndex, encryptedTrack.track1KSN, 0, encryptedTrack.track1KSNLen);
                    outIndex = outIndex + encryptedTrack.track1KSNLen;
                }
                //
                encryptedTrack.track2KSNLen = 0;
                encryptedTrack.track2KSNLen = encryptedTrack.track2KSNLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 24);
                encryptedTrack.track2KSNLen = encryptedTrack.track2KSNLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 16);
                encryptedTrack.track2KSNLen = encryptedTrack.track2KSNLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 8);
                encryptedTrack.track2KSNLen = encryptedTrack.track2KSNLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 0);

                if (encryptedTrack.track2KSNLen > 0) {
                    encryptedTrack.track2KSN = new byte[encryptedTrack.track2KSNLen];

                    System.arraycopy(serialDataBuf, outIndex, encryptedTrack.track2KSN, 0, encryptedTrack.track2KSNLen);
                    outIndex = outIndex + encryptedTrack.track2KSNLen;
                }
                //
                encryptedTrack.track3KSNLen = 0;
                encryptedTrack.track3KSNLen = encryptedTrack.track3KSNLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 24);
                encryptedTrack.track3KSNLen = encryptedTrack.track3KSNLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 16);
                encryptedTrack.track3KSNLen = encryptedTrack.track3KSNLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 8);
                encryptedTrack.track3KSNLen = encryptedTrack.track3KSNLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 0);

                if (encryptedTrack.track3KSNLen > 0) {
                    encryptedTrack.track3KSN = new byte[encryptedTrack.track3KSNLen];

                    System.arraycopy(serialDataBuf, outIndex, encryptedTrack.track3KSN, 0, encryptedTrack.track3KSNLen);
                    outIndex = outIndex + encryptedTrack.track3KSNLen;
                }

            } catch (Exception e) {
                // A reply shorter than its length fields claim makes a read or copy throw, and
                // null is returned. The encryptedTrack field already points at the partly filled
                // object at that point.
                Log.d(TAG, e.toString());
                return null;
            }

            return encryptedTrack;

        }

        /**
         * The payload is the type byte then the mask character, so dataLen is 2. The outer
         * wrappers pass type 0 for track masking and type 1 for PAN masking.
         */
        public final int setMaskChar(/*in*/byte type, byte maskChar) {
            Log.d(TAG, "\033[093m setMaskChar \033[0m");
            int intRtn = -1;

            try {
                int outIndex, dataLen;

                outIndex = d_SERIAL_BUF_START_INDEX_FOR_CMD_ID;
                //
                serialDataBuf[outIndex++] = type;
                serialDataBuf[outIndex++] = maskChar;
                //
                dataLen = (outIndex - 4);
                //
                serialDataBuf[0] = (byte) (dataLen >> 24);
                serialDataBuf[1] = (byte) (dataLen >> 16);
                serialDataBuf[2] = (byte) (dataLen >> 8);
                serialDataBuf[3] = (byte) (dataLen);
                //
                intRtn = mService.msr_setMaskChar(serialDataBuf);
                //
                // unpack data
                //
                outIndex = 0;

                dataLen = 0;
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 24);
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 16);
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 8);
                dataLen = dataLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[outIndex++])) << 0);


            } catch (Exception e) {
                Log.d(TAG, e.toString());
            }
            return (adjustRtn(intRtn));
        }

        /**
         * Looks up SERVICE_EMV_NAME through android.os.ServiceManager.getService by reflection and
         * wraps the binder as IEMVAPI. Any failure, including a missing class or method, is logged
         * and leaves mService null.
         */
        private void getAPIService() {
            IBinder binder = null;
            Log.d(TAG, "Find EMV_APIService");

            try {
                // ServiceManager is a hidden API, so it is reached through reflection
                Class<?> srvClass = Class.forName("android.os.ServiceManager");
                Method method = srvClass.getMethod("getService", String.class);
                binder = (IBinder) method.invoke(null, SERVICE_EMV_NAME);

            } catch (Exception e) {
                Log.d(TAG, e.toString());
            }

            if (binder != null) {
                // get binder succeeded.
                mService = IEMVAPI.Stub.asInterface(binder);
                Log.d(TAG, "Got EMV binder");
            } else {
                Log.d(TAG, "Service is null.");
            }
        }

    }

    /**
     * Builds and parses dispatch frames. A new instance is made for each call, so isPack and
     * isUnpack start false and the getters return their defaults until pack or unpack succeeds: 0,
     * or d_JAR_ERR_SRVC_NO_UNPACK_DATA for the return code.
     */
    private class SrvcDispatchPacker {


        static final String TAG = "EMV_MSRClass";

        static final int version = 1;

        /**
         * pack writes into this private buffer, and callers copy the frame out through getPackBuf
         * and getPackLen.
         */
        private byte[] inPackBuf = new byte[d_SERIAL_DATA_BUF_MAX_SIZE];
        private int inPackBufLength;
        private boolean isPack = false;
        private boolean isUnpack = false;

        /**
         * Results of the last successful unpack: the return code, its width in bytes, and the
         * index and length of the output data within the unpacked array.
         */
        private int outReturnCode, outRtnLength, outDataIndex, outDataLength;

        public SrvcDispatchPacker() {

        }


        public byte[] getPackBuf() {
            return inPackBuf;
        }

        /**
         * Returns 0 until pack has succeeded. Callers check for a positive length before copying
         * the frame.
         */
        public int getPackLen() {

            if (isPack) {
                return inPackBufLength;
            } else {
                return 0;
            }
        }

        /**
         * Lays out the frame as four-byte big-endian fields: the length of everything after the
         * first four bytes, cmdID, the payload length, and then dataLen bytes of dataBuf from
         * offset 12. With dataLen 0 or a null dataBuf nothing is copied, and the frame is 12 bytes
         * with total length 8 and payload length 0.
         */
        public int pack(int cmdID, /*in*/byte[] dataBuf, int dataLen) {
            int intRtn = -1;

            intRtn = d_JAR_ERR_FUN_NOT_PERFORM;

            int outIndex = 0, inDataLen = 0, intCMD, totalLen = 0;

            intCMD = cmdID;


            try {


                //
                // pack data
                //
                outIndex = d_SERIAL_BUF_START_INDEX_FOR_CMD_ID;
                //
                inPackBuf[outIndex++] = (byte) (intCMD >> 24);
                inPackBuf[outIndex++] = (byte) (intCMD >> 16);
                inPackBuf[outIndex++] = (byte) (intCMD >> 8);
                inPackBuf[outIndex++] = (byte) (intCMD >> 0);
                //

                outIndex = d_SERIAL_BUF_START_INDEX_FOR_INPUT_DATA;
                //
                if (dataLen > 0) {
                    if (dataBuf != null) {
                        // A payload longer than 2036 bytes does not fit after the 12-byte header.
                        // The copy then throws, and pack returns d_JAR_ERR_SRVC_PACK_DATA_ERROR
                        // without setting isPack.
                        System.arraycopy(dataBuf, 0, inPackBuf, outIndex, dataLen);
                        outIndex = outIndex + dataLen;
                    }
                }
                //
                inPackBufLength = outIndex;
                //
                inDataLen += (outIndex - d_SERIAL_BUF_START_INDEX_FOR_INPUT_DATA);
                // The total length covers the command id, the payload-length field and the
                // payload. For example, a 28-byte payload ends at outIndex 40, which gives
                // inDataLen 28 and totalLen 36.
                totalLen = (outIndex - d_SERIAL_BUF_START_INDEX_FOR_CMD_ID);
                //
                inPackBuf[0] = (byte) (totalLen >> 24);
                inPackBuf[1] = (byte) (totalLen >> 16);
                inPackBuf[2] = (byte) (totalLen >> 8);
                inPackBuf[3] = (byte) (totalLen);
                //
                outIndex = d_SERIAL_BUF_START_INDEX_FOR_INPUT_DATA_LEN;
                //
                inPackBuf[outIndex++] = (byte) (inDataLen >> 24);
                inPackBuf[outIndex++] = (byte) (inDataLen >> 16);
                inPackBuf[outIndex++] = (byte) (inDataLen >> 8);
                inPackBuf[outIndex++] = (byte) (inDataLen >> 0);
                //
                isPack = true;

                intRtn = 0;

            } catch (Exception e) {
                Log.d(TAG, e.toString());

                intRtn = d_JAR_ERR_SRVC_PACK_DATA_ERROR;

            }

            return intRtn;

        }

        /**
         * Gives the stored code only after a successful unpack. By then unpack has already
         * returned that same value, so callers that check unpack's result first see it twice.
         */
        public int getReturnCode() {
            if (isUnpack) {
                return outReturnCode;
            } else {
                return d_JAR_ERR_SRVC_NO_UNPACK_DATA;
            }
        }

        /**
         * Width in bytes of the return code found by unpack, 0 to 4.
         */
        public int getReturnCodeLen() {
            if (isUnpack) {
                return outRtnLength;
            } else {
                return 0;
            }
        }

        /**
         * Index in the unpacked array where output data starts. readTracks adds 4 to it before
         * reading track entries.
         */
        public int getDataIndex() {
            if (isUnpack) {
                return outDataIndex;
            } else {
                return 0;
            }
        }

        public int getDataLen() {
            if (isUnpack) {
                return outDataLength;
            } else {
                return 0;
            }
        }

        /**
         * Expects a four-byte total length, then a four-byte inner length, two skipped bytes, a
         * one-byte return-code width, the return code in that many bytes, and then output data.
         * Every rejection returns an error code and leaves isUnpack false.
         */
        public int unpack(/*in*/byte[] baSerialDataBuf) {

            byte bRtnLen = 0;
            int inIndex = 0, intRtn = 0, totalLen = 0, outLen = 0;

            intRtn = d_JAR_ERR_UNPACK_DATA_ERROR;

            try {

                //
                // unpack data
                //
                inIndex = 0;

                totalLen = 0;
                totalLen = totalLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[inIndex++])) << 24);
                totalLen = totalLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[inIndex++])) << 16);
                totalLen = totalLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[inIndex++])) << 8);
                totalLen = totalLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[inIndex++])) << 0);


                // A zero total length means the service wrote no reply into the array, which is
                // reported as d_JAR_ERR_RSP_DATA_MISSING.
                if (totalLen == 0) {
                    //
                    // no data
                    intRtn = d_JAR_ERR_RSP_DATA_MISSING;
                } else {
                    //
                    // get return data length
                    //
                    outLen = 0;

                    // The inner length must equal the total minus 4, and it must be at least 3 to
                    // hold the two skipped bytes and the width byte. For example, a totalLen of 14
                    // requires an outLen of 10.
                    outLen = outLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[inIndex++])) << 24);
                    outLen = outLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[inIndex++])) << 16);
                    outLen = outLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[inIndex++])) << 8);
                    outLen = outLen + ((EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[inIndex++])) << 0);

                    //
                    // verify input data length
                    if ((outLen + 4) != totalLen) {
                        // input length not match
                        intRtn = d_JAR_ERR_RSP_DATA_LEN_ERROR;
                    } else {
                        //
                        if (outLen < (2 + 1)) {
                            //
                            // data content incorrect
                            intRtn = d_JAR_ERR_RSP_DATA_FORMAT_INCORRECT;
                        } else {
                            //
                            // get cmd id
                            //
                            inIndex = inIndex + 2;
                            //
                            // get ret code
                            //

                            bRtnLen = baSerialDataBuf[inIndex++];

                            // Widths 1 to 4 are read big-endian into intRtn, and width 0 means a
                            // zero return code with no bytes. Any other width, including a
                            // negative byte, rejects the reply with
                            // d_JAR_ERR_RSP_DATA_FORMAT_INCORRECT.
                            intRtn = 0;
                            if (bRtnLen != 0) {
                                if (bRtnLen == 1) {
                                    intRtn = EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[inIndex++]);
                                } else if (bRtnLen == 2) {
                                    intRtn = 0;

                                    intRtn = intRtn + ((EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[inIndex++])) << 8);
                                    intRtn = intRtn + ((EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[inIndex++])) << 0);
                                } else if (bRtnLen == 3) {
                                    intRtn = 0;

                                    intRtn = intRtn + ((EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[inIndex++])) << 16);
                                    intRtn = intRtn + ((EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[inIndex++])) << 8);
                                    intRtn = intRtn + ((EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[inIndex++])) << 0);
                                } else if (bRtnLen == 4) {
                                    intRtn = 0;

                                    intRtn = intRtn + ((EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[inIndex++])) << 24);
                                    intRtn = intRtn + ((EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[inIndex++])) << 16);
                                    intRtn = intRtn + ((EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[inIndex++])) << 8);
                                    intRtn = intRtn + ((EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[inIndex++])) << 0);
                                } else {
                                    //
                                    inIndex = inIndex + bRtnLen;
                                    //
                                    // data content incorrect
                                    intRtn = d_JAR_ERR_RSP_DATA_FORMAT_INCORRECT;
                                    // Returning here skips the assignments below, so isUnpack
                                    // stays false and the getters keep their defaults.
                                    return intRtn;
                                }
                            }
                            //
                            if (outLen > (bRtnLen + 3)) {
                                // Output data is whatever follows the three fixed bytes and the
                                // return code. For example, outLen 10 with a 2-byte code leaves 5
                                // data bytes starting at index 13, that is 4 + 4 + 2 + 1 + 2.
                                outDataLength = outLen - (bRtnLen + 3);
                            } else {
                                //
                                // no output data
                                outDataLength = 0;
                            }
                            //
                            outDataIndex = inIndex;
                            // intRtn now holds the reply's return code, and unpack returns it
                            // below. A non-zero code from the service therefore also makes unpack
                            // itself return non-zero.
                            outReturnCode = intRtn;
                            outRtnLength = bRtnLen;
                            //

                            isUnpack = true;
                        }
                    }
                }

            } catch (Exception e) {
                // Any out-of-range read, such as an array shorter than its length fields claim,
                // ends as d_JAR_ERR_SRVC_UNPACK_DATA_ERROR. The exception is caught here, so the
                // caller's own catch block does not see it.
                intRtn = d_JAR_ERR_SRVC_UNPACK_DATA_ERROR;

            }

            return intRtn;

        }

    }


}
