/*
 * Wraps a remote EMV manual-entry service reached over Android binder, and every public method of
 * CtEMVManualEntry just forwards to one inner EMV_ManualEntryClass instance. That inner object
 * looks up two binder services by name when it is built. Each call then writes a request into its
 * one reusable 2048-byte buffer, passes that buffer to the service and reads the reply back out of
 * the same array. Most calls use a plain 4-byte big-endian length header followed by data;
 * setEncryptInfo, getEncryptedManualEntry and getAdditionalEntry instead frame a command id
 * through SrvcDispatchPacker and go through serviceDispatch. Entry events arrive through
 * internalCallback, which passes one byte per event to the listener stored by registerEvent, so
 * registerEvent must come before key-in. initialize resets the masking settings, so the mask
 * setters only take effect when called after it.
 */
package CTOS;

import CTOS.emv.EMVManualEntryEncryptedData;
import CTOS.emv.EMVManualEntryEvent;
import CTOS.emv.EMVSecureDataInfo;

import android.binder.aidl.IEMVAPI;
import android.binder.aidl.IEMVManualEntryCallback;
import android.binder.aidl.IEMVManualEntryCallbackService;
import android.os.IBinder;
import android.util.Log;

import java.lang.reflect.Method;

public class CtEMVManualEntry {

		/**
		 * These three strings are joined only for the debug log written by the static initializer
		 * when the class loads.
		 */
		private static final String EMV_JAR_VERSION_STR = "v0.0.12";
		private static final String EMV_JAR_DATE_STR = "-20180517";
		private static final String EMV_JAR_BUILD_NUMT_STR = "-00000001";

		/**
		 * Returned unchanged by the mask setters and by every callback method, whatever happened
		 * inside them.
		 */
		public static final int d_EMVMKE_OK = 0;
		/**
		 * adjustRtn produces this contiguous run of codes: a service code from 25089 to 25098
		 * keeps its low byte, and that byte is added to 1644167168. For example, 25089 becomes
		 * 1644167169 here, and 25098 becomes 1644167178, the last constant.
		 */
		public static final int d_EMVMKE_ERR_CRITICAL_ERR = 1644167169;
		public static final int d_EMVMKE_ERR_ENCRYPTINFO_ICV_ERR_OR_MISSNG = 1644167170;
		public static final int d_EMVMKE_ERR_ENCRYPTINFO_VRESION_ERR = 1644167171;
		public static final int d_EMVMKE_ERR_NOT_KEY_IN_DONE = 1644167172;
		public static final int d_EMVMKE_ERR_INVALID_INPUT_PARA = 1644167173;
		public static final int d_EMVMKE_ERR_ENTRY_ENC_ERR = 1644167174;
		public static final int d_EMVMKE_ERR_ENTRY_CHECKSUM_ERR = 1644167175;
		public static final int d_EMVMKE_ERR_ENTRY_GEN_LRC_ERR = 1644167176;
		public static final int d_EMVMKE_ERR_ENCRYPT_DATA_NOT_READ = 1644167177;
		public static final int d_EMVMKE_ERR_KEY_IN_CANCEL = 1644167178;

		/**
		 * These codes come from this side of the binder call rather than from the service. They
		 * report failures in packing or unpacking, malformed replies, or an exception while
		 * talking to the service.
		 */
		public static final int d_JAR_ERR_FUN_NOT_PERFORM = 234946561;
		public static final int d_JAR_ERR_PACK_DATA_ERROR = 234946562;
		public static final int d_JAR_ERR_UNPACK_DATA_ERROR = 234946563;
		public static final int d_JAR_ERR_RSP_DATA_MISSING = 234946564;
		public static final int d_JAR_ERR_RSP_DATA_LEN_ERROR = 234946565;
		public static final int d_JAR_ERR_RSP_DATA_FORMAT_INCORRECT = 234946566;
		public static final int d_JAR_ERR_SRVC_PACK_DATA_ERROR = 234946567;
		public static final int d_JAR_ERR_SRVC_UNPACK_DATA_ERROR = 234946568;
		public static final int d_JAR_ERR_SRVC_NO_UNPACK_DATA = 234946569;
		public static final int d_JAR_ERR_SERVICE_ERROR = 234946570;

		/**
		 * Byte offsets inside a SrvcDispatchPacker frame. Bytes 0..3 hold the total length, 4..7
		 * the command id, 8..11 the input length, and the input starts at 12. In a reply, the
		 * output length sits at offset 4, straight after the total length.
		 */
		static final int d_SERIAL_BUF_START_INDEX_FOR_CMD_ID = 4;
		static final int d_SERIAL_BUF_START_INDEX_FOR_INPUT_DATA_LEN = 8;
		static final int d_SERIAL_BUF_START_INDEX_FOR_INPUT_DATA = 12;
		static final int d_SERIAL_BUF_START_INDEX_FOR_OUTPUT_DATA_LEN = 4;
		/**
		 * Every frame has to fit in this many bytes. A larger request makes an index go out of
		 * range, and the surrounding try block catches it.
		 */
		private static final int d_SERIAL_DATA_BUF_MAX_SIZE = 2048;

		private byte[] serialDataBuf = new byte[d_SERIAL_DATA_BUF_MAX_SIZE];

		static {
				// Runs once when the class is first loaded, before any instance exists, and logs
				// the joined version text.
				System.out.println("Enter CtEMVManualEntry");
				Log.d("CtEMVManualEntry", EMV_JAR_VERSION_STR + EMV_JAR_DATE_STR + EMV_JAR_BUILD_NUMT_STR);
		}

		/**
		 * Builds one serviceDispatch request frame and decodes the reply frame. A fresh instance
		 * is created per call, so the pack and unpack flags always start false and the getters
		 * report nothing until the matching step succeeds.
		 */
		private class SrvcDispatchPacker {

				static final String TAG = "EMV_MaEntryClass";

				static final int version = 1;

				/**
				 * A buffer separate from the caller's array, so pack can read its input from
				 * serialDataBuf while laying out the frame here. The caller then copies the
				 * finished frame back over serialDataBuf.
				 */
				private byte[] inPackBuf = new byte[d_SERIAL_DATA_BUF_MAX_SIZE];
				private int inPackBufLength;

				/**
				 * Becomes true only after pack completes without an exception, and getPackLen
				 * reports 0 until then.
				 */
				private boolean isPack = false;

				/**
				 * Becomes true only when unpack decodes a well-formed reply, and gates all four
				 * output getters.
				 */
				private boolean isUnpack = false;

				/**
				 * These describe the last decoded reply: the payload length, the offset where the
				 * payload starts in the reply buffer, the decoded return code and how many bytes
				 * that code took.
				 */
				private int outDataLength;
				private int outDataIndex;
				private int outReturnCode;
				private int outRtnLength;

				/**
				 * Returns the internal array itself, not a copy, so only the first getPackLen()
				 * bytes are meaningful.
				 */
				public byte[] getPackBuf() {
						return inPackBuf;
				}

				/**
				 * Reports 0 both before pack is called and after a failed pack, so callers treat 0
				 * as "nothing to send".
				 */
				public int getPackLen() {
						if (isPack) {
								return inPackBufLength;
						} else {
								return 0;
						}
				}

				// Layout: [total length (4)][command id (4)][input data length (4)][input data]
				public int pack(int cmdID, byte[] dataBuf, int dataLen) {

						// The result starts as d_JAR_ERR_FUN_NOT_PERFORM and is set to 0 only
						// after every header field is written. A thrown exception changes it to
						// d_JAR_ERR_SRVC_PACK_DATA_ERROR.
						int intRtn = -1;
						intRtn = d_JAR_ERR_FUN_NOT_PERFORM;

						try {

								int totalLen = 0;
								int inDataLen = 0;
								int index;

								// The command id is written first, big-endian at bytes 4..7. The
								// two length fields can only be filled in once the input has been
								// copied and the end index is known.
								index = d_SERIAL_BUF_START_INDEX_FOR_CMD_ID;
								int intCMD = cmdID;
								inPackBuf[index++] = (byte) (intCMD >> 24);
								inPackBuf[index++] = (byte) (intCMD >> 16);
								inPackBuf[index++] = (byte) (intCMD >> 8);
								inPackBuf[index++] = (byte) (intCMD >> 0);

								// A null buffer or a dataLen of 0 or less copies nothing, which
								// leaves a frame with an empty input section of 12 bytes.
								index = d_SERIAL_BUF_START_INDEX_FOR_INPUT_DATA;
								if (dataLen > 0 && dataBuf != null) {
										System.arraycopy(dataBuf, 0, inPackBuf, index, dataLen);
										index += dataLen;
								}
								// This is the full frame size, header included, and it is what the
								// caller copies back into serialDataBuf.
								inPackBufLength = index;

								// Worked example: with 29 input bytes, index ends at 41. The input
								// length is 41 - 12 = 29 and the total length is 41 - 4 = 37,
								// which counts every byte after the total-length field itself.
								inDataLen += index - d_SERIAL_BUF_START_INDEX_FOR_INPUT_DATA;
								totalLen = index - d_SERIAL_BUF_START_INDEX_FOR_CMD_ID;

								// The total length goes big-endian into bytes 0..3. This is the
								// value unpack later checks against the reply's own output length.
								inPackBuf[0] = (byte) (totalLen >> 24);
								inPackBuf[1] = (byte) (totalLen >> 16);
								inPackBuf[2] = (byte) (totalLen >> 8);
								inPackBuf[3] = (byte) (totalLen);

								index = d_SERIAL_BUF_START_INDEX_FOR_INPUT_DATA_LEN;
								inPackBuf[index++] = (byte) (inDataLen >> 24);
								inPackBuf[index++] = (byte) (inDataLen >> 16);
								inPackBuf[index++] = (byte) (inDataLen >> 8);
								inPackBuf[index++] = (byte) (inDataLen >> 0);

								// Set only after all fields are in place, so an exception part-way
								// through leaves getPackLen at 0.
								isPack = true;
								intRtn = 0;

						} catch (Exception e) {
								// A dataLen that runs past the 2048-byte buffer, or past the end
								// of dataBuf, ends up here through the arraycopy exception.
								Log.d(TAG, e.toString());
								intRtn = d_JAR_ERR_SRVC_PACK_DATA_ERROR;
						}

						return intRtn;
				}

				/**
				 * Before a successful unpack this returns d_JAR_ERR_SRVC_NO_UNPACK_DATA rather
				 * than 0, so an undecoded reply is never mistaken for success.
				 */
				public int getReturnCode() {

						if (isUnpack) {
								return outReturnCode;
						} else {
								return d_JAR_ERR_SRVC_NO_UNPACK_DATA;
						}
				}

				/**
				 * Gives the number of bytes the return code used in the reply, from 0 to 4. It
				 * gives 0 when nothing has been unpacked.
				 */
				public int getReturnCodeLen() {

						if (isUnpack) {
								return outRtnLength;
						} else {
								return 0;
						}
				}

				/**
				 * Gives the offset in the reply buffer where the payload begins, just past the
				 * return code. Callers parse their fields from this point.
				 */
				public int getDataIndex() {

						if (isUnpack) {
								return outDataIndex;
						} else {
								return 0;
						}
				}

				/**
				 * Gives 0 before unpack, and also when the reply holds no bytes past the return
				 * code. Callers use a value above 0 as the sign that payload exists.
				 */
				public int getDataLen() {

						if (isUnpack) {
								return outDataLength;
						} else {
								return 0;
						}
				}

				/**
				 * Decodes the reply the service wrote over serialDataBuf. On a well-formed reply,
				 * the value returned is the decoded service return code itself, so a nonzero
				 * service code passes straight out as the result. The d_JAR_ERR_* values mark a
				 * reply that failed the checks.
				 */
				public int unpack(byte[] baSerialDataBuf) {

						// index walks the reply from byte 0. bRtnLen is a signed byte, so a length
						// byte above 127 reads as negative and falls into the format-error branch.
						int index = 0;
						byte bRtnLen = 0;

						int totalLen = 0;
						int outLen = 0;
						int intRtn = d_JAR_ERR_UNPACK_DATA_ERROR;

						try {
								index = 0;

								totalLen = 0;
								// The total length is read big-endian from bytes 0..3. Each byte
								// is widened unsigned first, so a byte such as 0x80 adds 128
								// rather than -128.
								totalLen += (EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[index++])) << 24;
								totalLen += (EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[index++])) << 16;
								totalLen += (EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[index++])) << 8;
								totalLen += (EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[index++])) << 0;

								// A zero total length means the service wrote no reply. Nothing
								// else is read, and isUnpack stays false.
								if (totalLen == 0) {
										intRtn = d_JAR_ERR_RSP_DATA_MISSING;
								} else {

										outLen = 0;
										// The output length is read from bytes 4..7 and must
										// account for every byte after the total-length field.
										outLen += (EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[index++])) << 24;
										outLen += (EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[index++])) << 16;
										outLen += (EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[index++])) << 8;
										outLen += (EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[index++])) << 0;

										// The two lengths must agree. For example, a total length
										// of 12 needs an output length of 8, since 8 + 4 = 12;
										// anything else is rejected as a length error.
										if ((outLen + d_SERIAL_BUF_START_INDEX_FOR_CMD_ID) != totalLen) {
												intRtn = d_JAR_ERR_RSP_DATA_LEN_ERROR;
										} else if (outLen < 3) {
												intRtn = d_JAR_ERR_RSP_DATA_FORMAT_INCORRECT;
										} else {

												// two header bytes are skipped before the return code length
												index += 2;

												// The return-code length byte at offset 10 decides
												// how many big-endian bytes of return code follow.
												bRtnLen = baSerialDataBuf[index++];

												// Reset to 0 so that the shifted bytes below build
												// up the return code from nothing.
												intRtn = 0;

												// A zero-length return code counts as 0, which means
												// success, and the payload starts at offset 11.
												if (bRtnLen == 0) {

												} else if (bRtnLen == 1) {
														intRtn += EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[index++]);
												} else if (bRtnLen == 2) {

														intRtn += (EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[index++])) << 8;
														intRtn += (EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[index++])) << 0;
												} else if (bRtnLen == 3) {

														intRtn += (EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[index++])) << 16;
														intRtn += (EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[index++])) << 8;
														intRtn += (EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[index++])) << 0;
												} else if (bRtnLen == 4) {
														intRtn += (EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[index++])) << 24;
														intRtn += (EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[index++])) << 16;
														intRtn += (EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[index++])) << 8;
														intRtn += (EMVTool.UnsignedConverter.unsignedByteToInt(baSerialDataBuf[index++])) << 0;
												} else {
														// Any length other than 0..4, including a negative
														// byte, gives a format error straight away, before
														// isUnpack is set.
														index += bRtnLen;
														intRtn = d_JAR_ERR_RSP_DATA_FORMAT_INCORRECT;
														return intRtn;
												}

												// The payload size is what remains after the two
												// header bytes, the length byte and the return code.
												// For example, an output length of 8 with a 2-byte
												// code leaves 8 - 5 = 3 payload bytes starting at
												// offset 13.
												if (outLen > (bRtnLen + 3)) {
														outDataLength = outLen - (bRtnLen + 3);
												} else {
														outDataLength = 0;
												}
												// These fields are stored only on the success path,
												// so a failed unpack leaves every getter at its
												// "nothing unpacked" value.
												outDataIndex = index;
												outReturnCode = intRtn;
												outRtnLength = bRtnLen;

												isUnpack = true;
										}

								}
						} catch (Exception e) {
								// An index past the end of the reply buffer ends up here, and no
								// output fields are set.
								intRtn = d_JAR_ERR_SRVC_UNPACK_DATA_ERROR;
						}

						return intRtn;

				}

		}

		/**
		 * Holds the binder handles, the shared request buffer, the masking settings, the session
		 * key and the event listener. It carries out every operation the public class exposes. All
		 * of its methods write into the same serialDataBuf, so each call overwrites the bytes the
		 * previous call left there.
		 */
		private class EMV_ManualEntryClass {

				/**
				 * Stays null if the lookup in getAPIService fails. Every later service call then
				 * throws inside its try block, and the method returns its fallback value.
				 */
				private IEMVAPI mService;
				/**
				 * Used only by initialize to register internalCB. If this is null, initialize
				 * returns d_JAR_ERR_SERVICE_ERROR.
				 */
				private IEMVManualEntryCallbackService mCBService;
				static final String TAG = "EMV_MaEntryClass";


				/**
				 * The binder stub the service calls back on while entry is in progress. Each event
				 * handler reads the same frame, a 4-byte length followed by one byte at offset 4,
				 * and hands that byte to the matching method of manetyEvent.
				 */
				class internalCallback extends IEMVManualEntryCallback.Stub {
						/**
						 * A null buf, or a callback that arrives before registerEvent has set
						 * manetyEvent, throws inside the try block and is only logged. The service
						 * still receives d_EMVMKE_OK.
						 */
						@Override
						public int eventShowPAN(byte[] buf) {
								Log.d(TAG, "onShowPAN >>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

								try {
										// Reading serialData[0] after the null log is what throws
										// when buf is null, and the catch below handles it.
										byte[] serialData = buf;
										if (serialData == null) {
												Log.d(TAG, "serialData is Null !!!!!!!!!!!");
										}

										// These shifts use signed bytes, so this value is not the
										// unsigned length that the other decoders in this class
										// produce.
										int len =  (serialData[0]<<24) + (serialData[1]<<16) + ( serialData[2]<<8) +  serialData[3];
										int index = 4;
										// The byte at offset 4 is the only value passed on to the
										// listener.
										byte digitChar = serialData[index++];

										// manetyEvent is shared with registerEvent, which can
										// replace it at any time. The callback always uses
										// whatever listener is current.
										manetyEvent.onShowPAN( digitChar );

										EMVTool.Debugger.addHex( TAG, "internalCB onShowPAN Out : ", serialData, index );

								} catch ( Exception e ) {
										Log.d(TAG, e.toString() );
								}

								// The same success code is returned whether or not the event
								// reached a listener.
								return d_EMVMKE_OK;

						}

						/**
						 * Same frame handling as eventShowPAN, but the byte at offset 4 goes to
						 * onShowEXP.
						 */
						@Override
						public int eventShowEXP(byte[] buf) {
								Log.d(TAG, "onShowEXP >>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

								try {
										byte[] serialData = buf;
										if (serialData == null) {
												Log.d(TAG, "serialData is Null !!!!!!!!!!!");
										}

										int len =  (serialData[0]<<24) + (serialData[1]<<16) + ( serialData[2]<<8) +  serialData[3];
										int index = 4;
										byte digitChar = serialData[index++];

										manetyEvent.onShowEXP( digitChar );

										EMVTool.Debugger.addHex( TAG, "internalCB onShowEXP Out : ", serialData, index );

								} catch ( Exception e ) {
										Log.d(TAG, e.toString() );
								}

								return d_EMVMKE_OK;

						}

						/**
						 * Same frame handling as eventShowPAN, but the byte at offset 4 goes to
						 * onShowCSC.
						 */
						@Override
						public int eventShowCSC(byte[] buf) {
								Log.d(TAG, "onShowCSC >>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

								try {
										byte[] serialData = buf;
										if (serialData == null) {
												Log.d(TAG, "serialData is Null !!!!!!!!!!!");
										}

										int len =  (serialData[0]<<24) + (serialData[1]<<16) + ( serialData[2]<<8) +  serialData[3];
										int index = 4;
										byte digitChar = serialData[index++];

										manetyEvent.onShowCSC( digitChar );

										EMVTool.Debugger.addHex( TAG, "internalCB onShowCSC Out : ", serialData, index );

								} catch ( Exception e ) {
										Log.d(TAG, e.toString() );
								}

								return d_EMVMKE_OK;

						}

						/**
						 * Same frame handling as eventShowPAN, but the byte at offset 4 goes to
						 * onShowADR.
						 */
						@Override
						public int eventShowADR(byte[] buf) {
								Log.d(TAG, "onShowADR >>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

								try {
										byte[] serialData = buf;
										if (serialData == null) {
												Log.d(TAG, "serialData is Null !!!!!!!!!!!");
										}

										int len =  (serialData[0]<<24) + (serialData[1]<<16) + ( serialData[2]<<8) +  serialData[3];
										int index = 4;
										byte digitChar = serialData[index++];

										manetyEvent.onShowADR(digitChar);

										EMVTool.Debugger.addHex( TAG, "internalCB onShowADR Out : ", serialData, index );


								} catch ( Exception e ) {
										Log.d(TAG, e.toString() );
								}

								return d_EMVMKE_OK;

						}

						/**
						 * Same frame handling as eventShowPAN, but the byte at offset 4 goes to
						 * onShowZIP.
						 */
						@Override
						public int eventShowZIP(byte[] buf) {
								Log.d(TAG, "onShowZIP >>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

								try {
										byte[] serialData = buf;
										if (serialData == null) {
												Log.d(TAG, "serialData is Null !!!!!!!!!!!");
										}

										int len =  (serialData[0]<<24) + (serialData[1]<<16) + ( serialData[2]<<8) +  serialData[3];
										int index = 4;
										byte digitChar = serialData[index++];

										manetyEvent.onShowZIP( digitChar );

										EMVTool.Debugger.addHex( TAG, "internalCB onShowZIP Out : ", serialData, index );

								} catch ( Exception e ) {
										Log.d(TAG, e.toString() );
								}

								return d_EMVMKE_OK;

						}


				}

				/**
				 * One stub instance per EMV_ManualEntryClass. Each initialize call registers this
				 * same object again.
				 */
				private internalCallback internalCB = new internalCallback();


				/**
				 * Finds the binder registered under SERVICE_EMV_NAME through reflection on
				 * android.os.ServiceManager, since that class is not part of the public SDK.
				 * Failures are only logged, and mService stays null.
				 */
				private void getAPIService() {
						IBinder binder = null;
						Log.d(TAG, "Find EMV_APIService");
						try {

								// Any exception from the class lookup, the method lookup or the
								// invoke leaves binder null, and the branch below handles that
								// case.
								Class<?> classType = Class.forName("android.os.ServiceManager");
								Method getService = classType.getMethod("getService", String.class);
								binder = (IBinder) getService.invoke(null, SERVICE_EMV_NAME);
						} catch (Exception e) {
								Log.d(TAG, e.toString());
						}

						// asInterface is called only on a non-null binder, so a missing service
						// never produces a proxy.
						if (binder != null) {
								mService = IEMVAPI.Stub.asInterface(binder);
								Log.d(TAG, "Got EMV binder");
						} else {
								Log.d(TAG, "Service is null.");
						}
				}


				/**
				 * Same reflective lookup as getAPIService, but for the callback service whose
				 * handle initialize needs.
				 */
				private void getCallbackService() {
						IBinder binder = null;
						Log.d(TAG, "Find EMV_Manual_Entry_Callback_Service");
						try {

								Class<?> classType = Class.forName("android.os.ServiceManager");
								Method getService = classType.getMethod("getService", String.class);
								binder = (IBinder) getService.invoke(null, SERVICE_EMV_MANUAL_ENTRY_CALLBACK_NAME);
						} catch (Exception e) {
								Log.d(TAG, e.toString());
						}

						if (binder != null) {
								mCBService = IEMVManualEntryCallbackService.Stub.asInterface(binder);
								Log.d(TAG, "Got EMV Manual Entry callback binder");
						} else {
								Log.d(TAG, "Service is null.");
						}
				}


				/**
				 * These names are what ServiceManager.getService is called with. They must match
				 * the names the services registered under.
				 */
				static final String SERVICE_EMV_NAME = "android.binder.emv";

				static final String SERVICE_EMV_MANUAL_ENTRY_CALLBACK_NAME = "android.binder.emvextmanualentrycallback";

				/**
				 * The type byte at offset 4 of every key-in request. It tells the service which
				 * field the request is for, and keyinDone uses KEY_IN_TYPE_DONE.
				 */
				static final byte KEY_IN_TYPE_PAN = 0x00;
				static final byte KEY_IN_TYPE_EXP = 0x01;
				static final byte KEY_IN_TYPE_CSC = 0x02;
				static final byte KEY_IN_TYPE_DONE = 0x03;
				static final byte KEY_IN_TYPE_ADR = 0x04;
				static final byte KEY_IN_TYPE_ZIP = 0x05;

				/**
				 * The one request and reply buffer for every call in this class. The service
				 * writes its reply in place, and each method decodes it from byte 0 right after
				 * the call returns.
				 */
				private byte[] serialDataBuf = new byte[d_SERIAL_DATA_BUF_MAX_SIZE];

				private byte[] maskedPANBuff;

				/**
				 * These are copied into the PAN and EXP key-in headers when each request is built.
				 * A change only affects key-in calls made after it.
				 */
				private byte maskChar;
				private byte maskPANDigits1To6;
				private byte maskPANDigits13To16;
				private byte maskEXPDigits1To4;

				private EMVSecureDataInfo encryptInfo;

				/**
				 * Stored by setEncrpytedSK and sent by getEncryptedManualEntryINTERNAL.
				 * encSessionKeyLen defaults to 0, so the request then carries only four zero
				 * length bytes.
				 */
				byte[] encSessionKey;
				int encSessionKeyLen;

				/**
				 * Set only by registerEvent, and read by every internalCallback handler.
				 */
				EMVManualEntryEvent manetyEvent;


				/**
				 * Command ids placed at bytes 4..7 of a SrvcDispatchPacker frame. They are used
				 * only by the three methods that go through serviceDispatch.
				 */
				static final int d_CMD_EMVEXT_MANUAL_ENTRY_SET_ENCRYPT_INFO = 0x1303;
				static final int d_CMD_EMVEXT_MANUAL_ENTRY_GET_ADDITIONAL_ENTRY = 0x1304;
				static final int d_CMD_EMVEXT_MANUAL_ENTRY_GET_ENCRYPT_ENTRY = 0x1305;


				/**
				 * Shadows the outer constant with the same value, so serialDataBuf here is also
				 * 2048 bytes.
				 */
				private static final int d_SERIAL_DATA_BUF_MAX_SIZE = 2048;


				/**
				 * Only stores the value. It is sent to the service on the next key-in call, and
				 * initialize resets it.
				 */
				public final short setMaskChar(byte maskChar) {
						this.maskChar = maskChar;
						return (d_EMVMKE_OK);
				}

				/**
				 * Stored and later copied into the keyinPAN header as the first of its two mask
				 * bytes.
				 */
				public final short maskPANDigits1To6(byte maskDigits) {
						this.maskPANDigits1To6 = maskDigits;
						return (d_EMVMKE_OK);
				}

				/**
				 * Stored and later copied into the keyinPAN header as the second of its two mask
				 * bytes.
				 */
				public final short maskPANDigits13To16(byte maskDigits) {
						this.maskPANDigits13To16 = maskDigits;
						return (d_EMVMKE_OK);
				}

				/**
				 * Stored and later copied into the keyinEXP header as its only mask byte.
				 */
				public final short maskEXPDigits1To4(byte maskDigits) {
						this.maskEXPDigits1To4 = maskDigits;
						return (d_EMVMKE_OK);
				}

				// service codes 0x6201..0x620A map onto the d_EMVMKE_ERR_* range
				private int adjustRtn(short rtn) {

						int OutRtn;

						// Only service codes 25089..25098 are remapped, and every other value,
						// including 0 and -1, passes through unchanged. For example, 25090 & 0xFF
						// is 2, and 2 + 1644167168 = 1644167170, which is
						// d_EMVMKE_ERR_ENCRYPTINFO_ICV_ERR_OR_MISSNG.
						if (rtn >= 25089 && rtn <= 25098) {

								OutRtn = (rtn & 0XFF);
								OutRtn += 1644167168;

						} else {
								OutRtn = rtn;
						}
						return OutRtn;
				}

				/**
				 * Same mapping for int results, and this is the overload every method here
				 * actually calls.
				 */
				private int adjustRtn(int rtn) {

						int OutRtn;

						if (rtn >= 25089 && rtn <= 25098) {

								OutRtn = (rtn & 0XFF);
								OutRtn += 1644167168;

						} else {
								OutRtn = rtn;
						}

						return OutRtn;
				}

				/**
				 * Binds both services right away, so a constructed object can still hold null
				 * handles if either lookup failed. Masking starts from the same defaults that
				 * initialize restores.
				 */
				public EMV_ManualEntryClass() {
						getAPIService();
						getCallbackService();

						encryptInfo = new EMVSecureDataInfo();

						maskChar = (byte) 0x2A;
						maskPANDigits1To6 = 0;
						maskPANDigits13To16 = 0;
						maskEXPDigits1To4 = 0;
				}

				/**
				 * Registers the callback stub, then sends an empty request to manetry_initialize.
				 * It returns the adjusted service code, or -1 if the call threw.
				 */
				public final int initialize() {
						Log.d(TAG, "\u001b[093m initialize \u001b[0m");

						// Resets all masking settings, so any setter called before initialize is
						// lost.
						maskChar = (byte) 0x2A;
						maskPANDigits1To6 = 0;
						maskPANDigits13To16 = 0;
						maskEXPDigits1To4 = 0;


						int intRtn = -1;

						// The callback must be registered before the service can deliver entry
						// events. If registration fails, the method returns before the initialize
						// request is sent.
						try {
								mCBService.setCallback(internalCB);
						} catch (Exception e) {
								Log.d(TAG, e.toString());
								return d_JAR_ERR_SERVICE_ERROR;
						}
						Log.d( TAG, "setCallback" );

						try {

								// request: 4-byte length header followed by the input data
								int dataLen = 0;
								// index starts at 4 and no data is appended, so dataLen is 0 and
								// the header is four zero bytes.
								int index = 4;

								dataLen = index - 4;

								serialDataBuf[0] = (byte) (dataLen >> 24);
								serialDataBuf[1] = (byte) (dataLen >> 16);
								serialDataBuf[2] = (byte) (dataLen >> 8);
								serialDataBuf[3] = (byte) (dataLen);

								// The service's return value becomes the result, and the reply is
								// read from the same buffer afterwards.
								intRtn = mService.manetry_initialize(serialDataBuf);

								// The reply length is decoded here but not passed to the caller;
								// only the return code matters.
								index = 0;
								dataLen = 0;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 24;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 16;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 8;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 0;

						} catch (Exception e) {
								Log.d(TAG, e.toString());
						}

						// A -1 left by an exception passes through adjustRtn unchanged, so -1
						// means the call never completed.
						return ( adjustRtn( intRtn ) );
				}


				/**
				 * Sends a two-byte request holding debugEnable and then debugPort, so the length
				 * header reads 2.
				 */
				public final int setDebug(byte debugEnable, byte debugPort) {
						Log.d(TAG, "\u001b[093m setDebug \u001b[0m");

						int intRtn = -1;

						try {

								int dataLen = 0;
								int index;

								index = 4;
								serialDataBuf[index++] = debugEnable;
								serialDataBuf[index++] = debugPort;

								dataLen = index - 4;

								serialDataBuf[0] = (byte) (dataLen >> 24);
								serialDataBuf[1] = (byte) (dataLen >> 16);
								serialDataBuf[2] = (byte) (dataLen >> 8);
								serialDataBuf[3] = (byte) (dataLen);

								// With a null mService this throws, the catch logs it, and the
								// method returns -1.
								intRtn = mService.setDebug(serialDataBuf);

								index = 0;
								dataLen = 0;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 24;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 16;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 8;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 0;

						} catch (Exception e) {
								Log.d(TAG, e.toString());
						}

						return ( adjustRtn( intRtn ) );
				}


				/**
				 * Serializes info into serialDataBuf, frames it with SrvcDispatchPacker as command
				 * d_CMD_EMVEXT_MANUAL_ENTRY_SET_ENCRYPT_INFO and sends it through serviceDispatch.
				 * The result is the decoded service code, a packer error, or a code chosen by the
				 * step that threw. Unlike the direct calls, this result does not pass through
				 * adjustRtn.
				 */
				public final int setEncryptInfoINTERNAL(EMVSecureDataInfo info)
				{
						Log.d( TAG, "\u001b[093m setEncryptInfo IN \u001b[0m" );

						int intRtn = -1;
						// steps records how far the call got: 1 for packing, 3 for the service
						// call, 2 for unpacking. The catch block uses it to choose the error code.
						int steps = 0;
						boolean isOutDataExist = false;
						int index = 0;

						// A new packer per call, so flags and output fields left by an earlier
						// call can never leak into this one.
						SrvcDispatchPacker srvcDispatchPacker = new SrvcDispatchPacker();

						try {
								steps = 1;

								int intCMD = d_CMD_EMVEXT_MANUAL_ENTRY_SET_ENCRYPT_INFO;

								// The fields are laid out from byte 0, unlike the direct calls,
								// because pack later moves them to offset 12 behind its own
								// header.
								index = 0;
								serialDataBuf[index++] = (byte) (info.version >> 24);
								serialDataBuf[index++] = (byte) (info.version >> 16);
								serialDataBuf[index++] = (byte) (info.version >> 8);
								serialDataBuf[index++] = (byte) (info.version);
								serialDataBuf[index++] = info.keyType;
								serialDataBuf[index++] = (byte) (info.cipherKeySet >> 24);
								serialDataBuf[index++] = (byte) (info.cipherKeySet >> 16);
								serialDataBuf[index++] = (byte) (info.cipherKeySet >> 8);
								serialDataBuf[index++] = (byte) (info.cipherKeySet);
								serialDataBuf[index++] = (byte) (info.cipherKeyIndex >> 24);
								serialDataBuf[index++] = (byte) (info.cipherKeyIndex >> 16);
								serialDataBuf[index++] = (byte) (info.cipherKeyIndex >> 8);
								serialDataBuf[index++] = (byte) (info.cipherKeyIndex);
								serialDataBuf[index++] = info.cipherMethod;
								// ICVLen both leads the ICV and controls how many ICV bytes are
								// copied. With ICVLen 8 the payload is 21 + 8 = 29 bytes.
								serialDataBuf[index++] = info.ICVLen;
								if (info.ICVLen > 0) {
										System.arraycopy(info.ICV, 0, serialDataBuf, index, info.ICVLen);
										index += info.ICVLen;
								}
								serialDataBuf[index++] = info.checksumType;
								serialDataBuf[index++] = info.paddingMethod;
								serialDataBuf[index++] = info.LRCIncluded;
								serialDataBuf[index++] = info.SS_ESIncluded;
								serialDataBuf[index++] = info.isKSNFixed;
								serialDataBuf[index++] = 0x01;


								// pack reads the payload out of serialDataBuf into its own buffer,
								// which is why the finished frame can then be copied back over
								// serialDataBuf starting at 0.
								intRtn = srvcDispatchPacker.pack( intCMD ,  serialDataBuf ,  index );
								if (intRtn == 0 && srvcDispatchPacker.getPackLen() > 0) {
										// Only the frame's own length is copied, so bytes beyond
										// it keep whatever an earlier call left there.
										System.arraycopy(srvcDispatchPacker.getPackBuf(), 0, serialDataBuf, 0, srvcDispatchPacker.getPackLen());

										steps = 3;
										// Skipped when pack fails, in which case intRtn already
										// holds the packer error and the checks below leave it
										// unchanged.
										intRtn = mService.serviceDispatch(serialDataBuf);
								}

								// A nonzero serviceDispatch result is returned as is, without
								// unpacking.
								if (intRtn == 0) {

										steps = 2;
										// The reply is decoded in place from serialDataBuf. A
										// nonzero result here is either an unpack error or the
										// service code itself.
										intRtn = srvcDispatchPacker.unpack(serialDataBuf);
										if (intRtn == 0) {

												intRtn = srvcDispatchPacker.getReturnCode();
												if (srvcDispatchPacker.getDataLen() > 0) {

														index = srvcDispatchPacker.getDataIndex();

														isOutDataExist = true;
												}
										}
								}

						} catch (Exception e) {
								Log.d(TAG, e.toString());
								// An exception maps to a pack error before the service call, a
								// service error during it, or an unpack error after it.
								if (steps == 1) {
										intRtn = d_JAR_ERR_PACK_DATA_ERROR;
								} else if (steps == 2) {
										intRtn = d_JAR_ERR_UNPACK_DATA_ERROR;
								} else if (steps == 3) {
										intRtn = d_JAR_ERR_SERVICE_ERROR;
								}
						}

						Log.d(TAG, "setEncryptInfo OUT");
						return intRtn;
				}

				/**
				 * Copies the first sessionKeyLen bytes of sessionKey into a new array, so later
				 * changes to the caller's array do not affect what is sent. A length of 0 stores
				 * an empty key.
				 */
				public final int setEncrpytedSK(byte[] sessionKey, int sessionKeyLen) {
						Log.d( TAG, "\u001b[093m setManualEntryEncrpytedSK \u001b[0m" );

						// The length is stored before the copy. If sessionKey holds fewer than
						// sessionKeyLen bytes, the arraycopy below throws out of this method.
						encSessionKeyLen = sessionKeyLen;

						encSessionKey = new byte[sessionKeyLen];

						if ( encSessionKeyLen > 0 ) {
								System.arraycopy(sessionKey, 0, encSessionKey, 0, encSessionKeyLen);
						}

						return 0;
				}

				/**
				 * Sends one key-in request for the PAN field, carrying the masking settings and
				 * the key layout in kbd, through manetry_keyin. It returns the adjusted service
				 * code, or -1 if anything threw.
				 */
				public final int keyinPAN(int[][] kbd) {
						Log.d( TAG, "\u001b[093m keyinPAN \u001b[0m" );

						int intRtn = -1;

						try {

								int dataLen = 0;
								int index;

								// The body starts at offset 4, behind the length header that is
								// filled in last.
								index = 4;
								serialDataBuf[index++] = KEY_IN_TYPE_PAN;
								serialDataBuf[index++] = maskChar;
								// The byte after maskChar equals the number of mask bytes that
								// follow it: two here, one in keyinEXP, none in the other key-in
								// requests. Three zero bytes then come before the entry count.
								serialDataBuf[index++] = 0x02;
								serialDataBuf[index++] = maskPANDigits1To6;
								serialDataBuf[index++] = maskPANDigits13To16;
								serialDataBuf[index++] = 0x00;
								serialDataBuf[index++] = 0x00;
								serialDataBuf[index++] = 0x00;

								// The count takes a single byte, and every row of kbd must have at
								// least five ints or the copy loop throws.
								serialDataBuf[index++] = (byte) (kbd.length);


								// each key entry is five ints, written big-endian
								for (int i = 0; i < kbd.length; i++) {
										serialDataBuf[index++] = (byte) (kbd[i][0] >> 24);
										serialDataBuf[index++] = (byte) (kbd[i][0] >> 16);
										serialDataBuf[index++] = (byte) (kbd[i][0] >> 8);
										serialDataBuf[index++] = (byte) (kbd[i][0]);
										serialDataBuf[index++] = (byte) (kbd[i][1] >> 24);
										serialDataBuf[index++] = (byte) (kbd[i][1] >> 16);
										serialDataBuf[index++] = (byte) (kbd[i][1] >> 8);
										serialDataBuf[index++] = (byte) (kbd[i][1]);
										serialDataBuf[index++] = (byte) (kbd[i][2] >> 24);
										serialDataBuf[index++] = (byte) (kbd[i][2] >> 16);
										serialDataBuf[index++] = (byte) (kbd[i][2] >> 8);
										serialDataBuf[index++] = (byte) (kbd[i][2]);
										serialDataBuf[index++] = (byte) (kbd[i][3] >> 24);
										serialDataBuf[index++] = (byte) (kbd[i][3] >> 16);
										serialDataBuf[index++] = (byte) (kbd[i][3] >> 8);
										serialDataBuf[index++] = (byte) (kbd[i][3]);
										serialDataBuf[index++] = (byte) (kbd[i][4] >> 24);
										serialDataBuf[index++] = (byte) (kbd[i][4] >> 16);
										serialDataBuf[index++] = (byte) (kbd[i][4] >> 8);
										serialDataBuf[index++] = (byte) (kbd[i][4]);
								}

								// The body is 9 header bytes plus 20 per row. For example, 12 rows
								// give 9 + 240 = 249. Rows beyond 101 overrun the 2048-byte
								// buffer, the exception is caught, and the method returns -1.
								dataLen = index - 4;

								serialDataBuf[0] = (byte) (dataLen >> 24);
								serialDataBuf[1] = (byte) (dataLen >> 16);
								serialDataBuf[2] = (byte) (dataLen >> 8);
								serialDataBuf[3] = (byte) (dataLen);

								// PAN, EXP, CSC, ADR, ZIP and Done all go to this one service
								// call, and the type byte at offset 4 tells them apart.
								intRtn = mService.manetry_keyin(serialDataBuf);
								// The reply length is decoded only from the shared buffer; key-in
								// returns nothing to the caller beyond the code.
								index = 0;
								dataLen = 0;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 24;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 16;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 8;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 0;

						} catch (Exception e) {
								Log.d(TAG, e.toString());
						}

						// Service codes 25089..25098 come back as the d_EMVMKE_ERR_* constants,
						// and every other code comes back unchanged.
						return ( adjustRtn( intRtn ) );
				}

				/**
				 * Same request shape as keyinPAN, but with KEY_IN_TYPE_EXP and a single mask byte,
				 * maskEXPDigits1To4.
				 */
				public final int keyinEXP(int[][] kbd) {
						Log.d( TAG, "\u001b[093m keyinEXP \u001b[0m" );

						int intRtn = -1;

						try {

								int dataLen = 0;
								int index;

								index = 4;
								serialDataBuf[index++] = KEY_IN_TYPE_EXP;
								serialDataBuf[index++] = maskChar;
								// One mask byte follows, so the body header is 8 bytes and the
								// total is 8 + 20 per row.
								serialDataBuf[index++] = 0x01;
								serialDataBuf[index++] = maskEXPDigits1To4;
								serialDataBuf[index++] = 0x00;
								serialDataBuf[index++] = 0x00;
								serialDataBuf[index++] = 0x00;
								serialDataBuf[index++] = (byte) (kbd.length);


								for (int i = 0; i < kbd.length; i++) {
										serialDataBuf[index++] = (byte) (kbd[i][0] >> 24);
										serialDataBuf[index++] = (byte) (kbd[i][0] >> 16);
										serialDataBuf[index++] = (byte) (kbd[i][0] >> 8);
										serialDataBuf[index++] = (byte) (kbd[i][0]);
										serialDataBuf[index++] = (byte) (kbd[i][1] >> 24);
										serialDataBuf[index++] = (byte) (kbd[i][1] >> 16);
										serialDataBuf[index++] = (byte) (kbd[i][1] >> 8);
										serialDataBuf[index++] = (byte) (kbd[i][1]);
										serialDataBuf[index++] = (byte) (kbd[i][2] >> 24);
										serialDataBuf[index++] = (byte) (kbd[i][2] >> 16);
										serialDataBuf[index++] = (byte) (kbd[i][2] >> 8);
										serialDataBuf[index++] = (byte) (kbd[i][2]);
										serialDataBuf[index++] = (byte) (kbd[i][3] >> 24);
										serialDataBuf[index++] = (byte) (kbd[i][3] >> 16);
										serialDataBuf[index++] = (byte) (kbd[i][3] >> 8);
										serialDataBuf[index++] = (byte) (kbd[i][3]);
										serialDataBuf[index++] = (byte) (kbd[i][4] >> 24);
										serialDataBuf[index++] = (byte) (kbd[i][4] >> 16);
										serialDataBuf[index++] = (byte) (kbd[i][4] >> 8);
										serialDataBuf[index++] = (byte) (kbd[i][4]);
								}

								// For example, 4 rows give 8 + 80 = 88 bytes in the length header.
								dataLen = index - 4;

								serialDataBuf[0] = (byte) (dataLen >> 24);
								serialDataBuf[1] = (byte) (dataLen >> 16);
								serialDataBuf[2] = (byte) (dataLen >> 8);
								serialDataBuf[3] = (byte) (dataLen);

								intRtn = mService.manetry_keyin(serialDataBuf);

								index = 0;
								dataLen = 0;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 24;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 16;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 8;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 0;

						} catch (Exception e) {
								Log.d(TAG, e.toString());
						}

						return ( adjustRtn( intRtn ) );
				}

				/**
				 * Same request shape as keyinPAN, but with KEY_IN_TYPE_CSC and no mask bytes, so
				 * the body is 7 + 20 per row.
				 */
				public final int keyinCSC(int[][] kbd) {
						Log.d( TAG, "\u001b[093m keyinCSC \u001b[0m" );

						int intRtn = -1;

						try {

								int dataLen = 0;
								int index;

								index = 4;
								serialDataBuf[index++] = KEY_IN_TYPE_CSC;
								serialDataBuf[index++] = maskChar;
								serialDataBuf[index++] = 0x00;
								serialDataBuf[index++] = 0x00;
								serialDataBuf[index++] = 0x00;
								serialDataBuf[index++] = 0x00;
								serialDataBuf[index++] = (byte) (kbd.length);


								for (int i = 0; i < kbd.length; i++) {
										serialDataBuf[index++] = (byte) (kbd[i][0] >> 24);
										serialDataBuf[index++] = (byte) (kbd[i][0] >> 16);
										serialDataBuf[index++] = (byte) (kbd[i][0] >> 8);
										serialDataBuf[index++] = (byte) (kbd[i][0]);
										serialDataBuf[index++] = (byte) (kbd[i][1] >> 24);
										serialDataBuf[index++] = (byte) (kbd[i][1] >> 16);
										serialDataBuf[index++] = (byte) (kbd[i][1] >> 8);
										serialDataBuf[index++] = (byte) (kbd[i][1]);
										serialDataBuf[index++] = (byte) (kbd[i][2] >> 24);
										serialDataBuf[index++] = (byte) (kbd[i][2] >> 16);
										serialDataBuf[index++] = (byte) (kbd[i][2] >> 8);
										serialDataBuf[index++] = (byte) (kbd[i][2]);
										serialDataBuf[index++] = (byte) (kbd[i][3] >> 24);
										serialDataBuf[index++] = (byte) (kbd[i][3] >> 16);
										serialDataBuf[index++] = (byte) (kbd[i][3] >> 8);
										serialDataBuf[index++] = (byte) (kbd[i][3]);
										serialDataBuf[index++] = (byte) (kbd[i][4] >> 24);
										serialDataBuf[index++] = (byte) (kbd[i][4] >> 16);
										serialDataBuf[index++] = (byte) (kbd[i][4] >> 8);
										serialDataBuf[index++] = (byte) (kbd[i][4]);
								}

								dataLen = index - 4;

								serialDataBuf[0] = (byte) (dataLen >> 24);
								serialDataBuf[1] = (byte) (dataLen >> 16);
								serialDataBuf[2] = (byte) (dataLen >> 8);
								serialDataBuf[3] = (byte) (dataLen);

								intRtn = mService.manetry_keyin(serialDataBuf);

								index = 0;
								dataLen = 0;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 24;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 16;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 8;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 0;

						} catch (Exception e) {
								Log.d(TAG, e.toString());
						}

						return ( adjustRtn( intRtn ) );
				}

				/**
				 * Sends the KEY_IN_TYPE_DONE request. It needs no caller input: the entry count
				 * and all sixteen rows are fixed in the code.
				 */
				public final int keyinDone() {
						Log.d( TAG, "\u001b[093m keyinDone \u001b[0m" );

						int intRtn = -1;

						try {

								int dataLen = 0;
								int index;

								index = 4;
								serialDataBuf[index++] = KEY_IN_TYPE_DONE;
								serialDataBuf[index++] = maskChar;
								serialDataBuf[index++] = 0x00;
								serialDataBuf[index++] = 0x00;
								serialDataBuf[index++] = 0x00;
								serialDataBuf[index++] = 0x00;
								// This count byte of 0x10 must match the loop below, which writes
								// exactly 16 rows of 20 bytes. The body is therefore 7 + 320 = 327
								// bytes.
								serialDataBuf[index++] = 0x10;
								// sixteen fixed key entries
								for (int i = 0; i < 16; i++) {
										serialDataBuf[index++] = (byte) (0);
										serialDataBuf[index++] = (byte) (0);
										serialDataBuf[index++] = (byte) (0);
										serialDataBuf[index++] = (byte) (10);
										serialDataBuf[index++] = (byte) (0);
										serialDataBuf[index++] = (byte) (0);
										serialDataBuf[index++] = (byte) (0);
										serialDataBuf[index++] = (byte) (10);
										serialDataBuf[index++] = (byte) (0);
										serialDataBuf[index++] = (byte) (0);
										serialDataBuf[index++] = (byte) (0);
										serialDataBuf[index++] = (byte) (20);
										serialDataBuf[index++] = (byte) (0);
										serialDataBuf[index++] = (byte) (0);
										serialDataBuf[index++] = (byte) (0);
										serialDataBuf[index++] = (byte) (20);
										serialDataBuf[index++] = (byte) (0);
										serialDataBuf[index++] = (byte) (0);
										serialDataBuf[index++] = (byte) (0);
										serialDataBuf[index++] = (byte) (83);
								}

								dataLen = index - 4;

								serialDataBuf[0] = (byte) (dataLen >> 24);
								serialDataBuf[1] = (byte) (dataLen >> 16);
								serialDataBuf[2] = (byte) (dataLen >> 8);
								serialDataBuf[3] = (byte) (dataLen);

								intRtn = mService.manetry_keyin(serialDataBuf);

								index = 0;
								dataLen = 0;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 24;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 16;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 8;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 0;

						} catch (Exception e) {
								Log.d(TAG, e.toString());
						}

						return ( adjustRtn( intRtn ) );
				}


				/**
				 * Same request shape as keyinCSC, with KEY_IN_TYPE_ADR as the type byte.
				 */
				public final int keyinADR(int[][] kbd) {
						Log.d( TAG, "\u001b[093m keyinADR \u001b[0m" );

						int intRtn = -1;

						try {

								int dataLen = 0;
								int index;

								index = 4;
								serialDataBuf[index++] = KEY_IN_TYPE_ADR;
								serialDataBuf[index++] = maskChar;
								serialDataBuf[index++] = 0x00;
								serialDataBuf[index++] = 0x00;
								serialDataBuf[index++] = 0x00;
								serialDataBuf[index++] = 0x00;
								serialDataBuf[index++] = (byte) (kbd.length);


								for (int i = 0; i < kbd.length; i++) {
										serialDataBuf[index++] = (byte) (kbd[i][0] >> 24);
										serialDataBuf[index++] = (byte) (kbd[i][0] >> 16);
										serialDataBuf[index++] = (byte) (kbd[i][0] >> 8);
										serialDataBuf[index++] = (byte) (kbd[i][0]);
										serialDataBuf[index++] = (byte) (kbd[i][1] >> 24);
										serialDataBuf[index++] = (byte) (kbd[i][1] >> 16);
										serialDataBuf[index++] = (byte) (kbd[i][1] >> 8);
										serialDataBuf[index++] = (byte) (kbd[i][1]);
										serialDataBuf[index++] = (byte) (kbd[i][2] >> 24);
										serialDataBuf[index++] = (byte) (kbd[i][2] >> 16);
										serialDataBuf[index++] = (byte) (kbd[i][2] >> 8);
										serialDataBuf[index++] = (byte) (kbd[i][2]);
										serialDataBuf[index++] = (byte) (kbd[i][3] >> 24);
										serialDataBuf[index++] = (byte) (kbd[i][3] >> 16);
										serialDataBuf[index++] = (byte) (kbd[i][3] >> 8);
										serialDataBuf[index++] = (byte) (kbd[i][3]);
										serialDataBuf[index++] = (byte) (kbd[i][4] >> 24);
										serialDataBuf[index++] = (byte) (kbd[i][4] >> 16);
										serialDataBuf[index++] = (byte) (kbd[i][4] >> 8);
										serialDataBuf[index++] = (byte) (kbd[i][4]);
								}

								dataLen = index - 4;

								serialDataBuf[0] = (byte) (dataLen >> 24);
								serialDataBuf[1] = (byte) (dataLen >> 16);
								serialDataBuf[2] = (byte) (dataLen >> 8);
								serialDataBuf[3] = (byte) (dataLen);

								intRtn = mService.manetry_keyin(serialDataBuf);
								index = 0;
								dataLen = 0;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 24;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 16;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 8;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 0;

						} catch (Exception e) {
								Log.d(TAG, e.toString());
						}

						return ( adjustRtn( intRtn ) );
				}

				/**
				 * Same request shape as keyinCSC, with KEY_IN_TYPE_ZIP as the type byte.
				 */
				public final int keyinZIP(int[][] kbd) {
						Log.d( TAG, "\u001b[093m keyinZIP \u001b[0m" );

						int intRtn = -1;

						try {

								int dataLen = 0;
								int index;

								index = 4;
								serialDataBuf[index++] = KEY_IN_TYPE_ZIP;
								serialDataBuf[index++] = maskChar;
								serialDataBuf[index++] = 0x00;
								serialDataBuf[index++] = 0x00;
								serialDataBuf[index++] = 0x00;
								serialDataBuf[index++] = 0x00;
								serialDataBuf[index++] = (byte) (kbd.length);


								for (int i = 0; i < kbd.length; i++) {
										serialDataBuf[index++] = (byte) (kbd[i][0] >> 24);
										serialDataBuf[index++] = (byte) (kbd[i][0] >> 16);
										serialDataBuf[index++] = (byte) (kbd[i][0] >> 8);
										serialDataBuf[index++] = (byte) (kbd[i][0]);
										serialDataBuf[index++] = (byte) (kbd[i][1] >> 24);
										serialDataBuf[index++] = (byte) (kbd[i][1] >> 16);
										serialDataBuf[index++] = (byte) (kbd[i][1] >> 8);
										serialDataBuf[index++] = (byte) (kbd[i][1]);
										serialDataBuf[index++] = (byte) (kbd[i][2] >> 24);
										serialDataBuf[index++] = (byte) (kbd[i][2] >> 16);
										serialDataBuf[index++] = (byte) (kbd[i][2] >> 8);
										serialDataBuf[index++] = (byte) (kbd[i][2]);
										serialDataBuf[index++] = (byte) (kbd[i][3] >> 24);
										serialDataBuf[index++] = (byte) (kbd[i][3] >> 16);
										serialDataBuf[index++] = (byte) (kbd[i][3] >> 8);
										serialDataBuf[index++] = (byte) (kbd[i][3]);
										serialDataBuf[index++] = (byte) (kbd[i][4] >> 24);
										serialDataBuf[index++] = (byte) (kbd[i][4] >> 16);
										serialDataBuf[index++] = (byte) (kbd[i][4] >> 8);
										serialDataBuf[index++] = (byte) (kbd[i][4]);
								}

								dataLen = index - 4;

								serialDataBuf[0] = (byte) (dataLen >> 24);
								serialDataBuf[1] = (byte) (dataLen >> 16);
								serialDataBuf[2] = (byte) (dataLen >> 8);
								serialDataBuf[3] = (byte) (dataLen);

								intRtn = mService.manetry_keyin(serialDataBuf);
								index = 0;
								dataLen = 0;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 24;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 16;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 8;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 0;

						} catch (Exception e) {
								Log.d(TAG, e.toString());
						}

						return ( adjustRtn( intRtn ) );
				}

				/**
				 * Asks manetry_getEntryLen for the current entry length. It returns that length,
				 * or 0 on any failure, so the service's error code is not visible to the caller.
				 */
				public final int getManualEntryLen() {
						Log.d( TAG, "\u001b[093m getManualEntryLen \u001b[0m" );

						int intRtn = -1;
						int entryLen = 0;

						try {

								int dataLen = 0;
								// A request with an empty body, so only the four zero header bytes
								// are sent.
								serialDataBuf[0] = (byte) (dataLen >> 24);
								serialDataBuf[1] = (byte) (dataLen >> 16);
								serialDataBuf[2] = (byte) (dataLen >> 8);
								serialDataBuf[3] = (byte) (dataLen);

								intRtn = mService.manetry_getEntryLen(serialDataBuf);

								int index = 0;
								dataLen = 0;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 24;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 16;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 8;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 0;

								entryLen = 0;
								// The length is trusted only when the call succeeded and the reply
								// body is exactly 4 bytes. Any other shape leaves entryLen at 0.
								if ( (intRtn == 0) && (dataLen == 4) ) {

										entryLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 24;
										entryLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 16;
										entryLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 8;
										entryLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 0;
								}

						} catch (Exception e) {
								Log.d(TAG, e.toString());
						}

						return ( entryLen );
				}


				/**
				 * Sends the stored session key as command
				 * d_CMD_EMVEXT_MANUAL_ENTRY_GET_ENCRYPT_ENTRY through serviceDispatch, then fills
				 * encData from the reply. The fields are read in order: encrypted data, checksum,
				 * KSN, and from version 2 on, three more. Each is read only while it fits inside
				 * the declared output length.
				 */
				public final int getEncryptedManualEntryINTERNAL(EMVManualEntryEncryptedData encData)
				{
						Log.d( TAG, "\u001b[093m getEncryptedManualEntry IN \u001b[0m" );

						int intRtn = -1;
						int steps = 0;
						boolean isOutDataExist = false;
						int index = 0;

						SrvcDispatchPacker srvcDispatchPacker = new SrvcDispatchPacker();

						try {

								steps = 1;

								int intCMD = d_CMD_EMVEXT_MANUAL_ENTRY_GET_ENCRYPT_ENTRY;
								// The payload is the key length as 4 big-endian bytes, followed by
								// the key. A 16-byte key gives 20 payload bytes, a 32-byte frame,
								// and a total-length field of 28.
								index = 0;
								serialDataBuf[index++] = (byte) (encSessionKeyLen >> 24);
								serialDataBuf[index++] = (byte) (encSessionKeyLen >> 16);
								serialDataBuf[index++] = (byte) (encSessionKeyLen >> 8);
								serialDataBuf[index++] = (byte) (encSessionKeyLen);

								// With no key stored, the payload is just the four zero length
								// bytes.
								if ( encSessionKeyLen > 0 ) {
										System.arraycopy( encSessionKey , 0  , serialDataBuf, index, encSessionKeyLen );
										index += encSessionKeyLen;
								}

								// As in setEncryptInfoINTERNAL, pack copies from serialDataBuf
								// before the frame is copied back over it.
								intRtn = srvcDispatchPacker.pack( intCMD ,  serialDataBuf ,  index );
								if (intRtn == 0 && srvcDispatchPacker.getPackLen() > 0) {
										System.arraycopy(srvcDispatchPacker.getPackBuf(), 0, serialDataBuf, 0, srvcDispatchPacker.getPackLen());

										steps = 3;
										intRtn = mService.serviceDispatch(serialDataBuf);
								}

								// Parsing below runs only when unpack reported payload. Otherwise
								// intRtn keeps the service code or the error.
								if (intRtn == 0) {

										steps = 2;
										intRtn = srvcDispatchPacker.unpack(serialDataBuf);
										if (intRtn == 0) {

												intRtn = srvcDispatchPacker.getReturnCode();
												if (srvcDispatchPacker.getDataLen() > 0) {

														index = srvcDispatchPacker.getDataIndex();

														isOutDataExist = true;
												}
										}
								}

								// Every length is cleared before parsing, so a field the reply
								// leaves out reads as length 0. The matching array is only
								// replaced when its length is above 0, so an old array can remain
								// while its length says 0.
								encData.encryptedDataLen = 0;
								encData.checksumLen = 0;
								encData.KSNLen = 0;
								encData.additionalEncryptedDataLen = 0;
								encData.additionalChecksumLen = 0;
								encData.additionalKSNLen = 0;

								if (isOutDataExist) {

										int outlen, templen;
										int ver;

										templen = srvcDispatchPacker.getDataLen();
										EMVTool.Debugger.addHex(TAG, "getEncryptedManualEntry unpack data ", serialDataBuf, index, templen);

										// When the reply carries payload, the result becomes 0
										// even if the decoded service code was nonzero.
										intRtn = 0;

										// output: length (4), version (1), then 2-byte-length-prefixed fields
										outlen = 0;
										// The payload starts with its own 4-byte length. Every
										// bound check below measures against this value.
										outlen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<24;
										outlen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<16;
										outlen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<8;
										outlen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<0;

										// The version byte is read before outIndexStart is taken,
										// so it is not counted against outlen.
										ver = 0;
										ver += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<0;

										// All positions below are measured from here. A field fits
										// only if its end, relative to this point, is at most
										// outlen.
										int outIndexStart = index;

										// Each field is a 2-byte big-endian length and then that
										// many bytes. For example, with outlen 30, encrypted data
										// of 16, a checksum of 4 and a KSN of 4 end at exactly 30,
										// so all three fit.
										if( (index-outIndexStart+2)<=outlen ){

												templen = 0;
												templen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<8;
												templen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<0;

												// If a declared length runs past outlen, that field
												// and everything after it are skipped, and their
												// lengths stay 0.
												if( (index-outIndexStart+templen)<=outlen ){

														encData.encryptedDataLen = templen;

														// A zero-length field sets its length to 0 and
														// leaves the array field untouched.
														if( templen > 0 ){

																encData.encryptedData = new byte[templen];

																System.arraycopy( serialDataBuf , index  , encData.encryptedData, 0, templen );

																index += templen;
														}

														// The checksum is read only if its length prefix
														// fits after the encrypted data.
														if( (index-outIndexStart+2)<=outlen ){

																templen = 0;
																templen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<8;
																templen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<0;

																if( (index-outIndexStart+templen)<=outlen ){

																		encData.checksumLen = templen;

																		if( templen > 0 ){

																				encData.checksum = new byte[templen];

																				System.arraycopy( serialDataBuf , index  , encData.checksum, 0, templen );

																				index += templen;
																		}

																		if( (index-outIndexStart+2)<=outlen ){

																				templen = 0;
																				templen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<8;
																				templen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<0;

																				if( (index-outIndexStart+templen)<=outlen ){

																						encData.KSNLen = templen;

																						if( templen > 0 ){

																								encData.KSN = new byte[templen];

																								System.arraycopy( serialDataBuf , index  , encData.KSN, 0, templen );

																								index += templen;
																						}

																						// additional fields are present from version 2 on
																						if( (ver>=2)&&(index-outIndexStart+2)<=outlen ){

																								// The three additional fields are read only when the
																								// version byte is 2 or more and a length prefix
																								// still fits. A version 1 reply stops after the KSN.
																								templen = 0;
																								templen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<8;
																								templen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<0;

																								if( (index-outIndexStart+templen)<=outlen ){

																										encData.additionalEncryptedDataLen = templen;

																										if( templen > 0 ){

																												encData.additionalEncryptedData = new byte[templen];

																												System.arraycopy( serialDataBuf , index  , encData.additionalEncryptedData, 0, templen );

																												index += templen;
																										}

																										if( (index-outIndexStart+2)<=outlen ){

																												templen = 0;
																												templen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<8;
																												templen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<0;

																												if( (index-outIndexStart+templen)<=outlen ){

																														encData.additionalChecksumLen = templen;

																														if( templen > 0 ){

																																encData.additionalChecksum = new byte[templen];

																																System.arraycopy( serialDataBuf , index  , encData.additionalChecksum, 0, templen );

																																index += templen;
																														}

																														// Only this last field logs when it does not fit;
																														// the earlier fields stop silently.
																														if( (index-outIndexStart+2)>outlen ){

																																EMVTool.Debugger.addINT( TAG, "Go additionalKSN Err", 1 );
																														}
																														else{

																																templen = 0;
																																templen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<8;
																																templen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<0;

																																// A declared additionalKSN length that overruns
																																// outlen leaves additionalKSNLen at 0.
																																if( (index-outIndexStart+templen)>outlen ){

																																		EMVTool.Debugger.addINT( TAG, "Go additionalKSN Err", 2 );
																																}
																																else{

																																		encData.additionalKSNLen = templen;

																																		if( templen > 0 ){

																																				encData.additionalKSN = new byte[templen];

																																				System.arraycopy( serialDataBuf , index  , encData.additionalKSN, 0, templen );

																																				index += templen;
																																		}

																																		EMVTool.Debugger.addINT( TAG, "OUT additionalKSN ", encData.additionalKSNLen );

																																		EMVTool.Debugger.addHex( TAG, "additionalKSN data ", encData.additionalKSN, 0, encData.additionalKSNLen );
																																}
																														}
																												}
																										}
																								}
																						}
																				}
																		}
																}
														}
												}
										}
								}

						} catch (Exception e) {
								Log.d(TAG, e.toString());
								// An index past the buffer while reading the reply happens after
								// steps has reached 2, so it is reported as an unpack error.
								if (steps == 1) {
										intRtn = d_JAR_ERR_PACK_DATA_ERROR;
								} else if (steps == 2) {
										intRtn = d_JAR_ERR_UNPACK_DATA_ERROR;
								} else if (steps == 3) {
										intRtn = d_JAR_ERR_SERVICE_ERROR;
								}
						}

						Log.d(TAG, "getEncryptedManualEntry OUT");

						return intRtn;
				}

				// Response: data length (4), masked entry length (4), masked entry
				public final byte[] getMaskedManualEntry() {
						// Returns the masked entry bytes. It returns null when the service code is
						// nonzero, when the reply body is empty, or when an exception is thrown,
						// so a caller cannot tell these cases apart.
						Log.d( TAG, "\u001b[093m getMaskedManualEntry \u001b[0m" );

						int intRtn = -1;
						int dataLen = 0;
						int maskedManualEntryLen = 0;
						int index;

						byte[] maskedManualEntry;

						try{
								dataLen = 0;
								// A request with an empty body; the service fills the same buffer
								// with its reply.
								serialDataBuf[0] = (byte)(dataLen>>24);
								serialDataBuf[1] = (byte)(dataLen>>16);
								serialDataBuf[2] = (byte)(dataLen>>8);
								serialDataBuf[3] = (byte)(dataLen);

								intRtn = mService.manetry_getMaskedEntry(serialDataBuf);

								index = 0;
								dataLen = 0;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<24;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<16;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<8;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<0;

								// The service code is not passed on; any failure simply becomes
								// null.
								if ( (intRtn != 0) || (dataLen <= 0) ){

										return null;
								}
								else {

										maskedManualEntryLen = 0;
										maskedManualEntryLen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<24;
										maskedManualEntryLen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<16;
										maskedManualEntryLen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<8;
										maskedManualEntryLen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<0;


										// The inner length at bytes 4..7 sets the array size. It
										// is read separately from the outer body length.
										maskedManualEntry = new byte[maskedManualEntryLen];

										System.arraycopy( serialDataBuf , index , maskedManualEntry, 0, maskedManualEntryLen );

										index += dataLen;

										return maskedManualEntry;
								}


						}catch(Exception e){
								// Thrown exceptions are logged and turned into null, just like
								// service failures.
								Log.d( TAG, e.toString() );
								return null;
						}
				}

				// Response: data length (4), masked PAN length (4), masked PAN
				public final byte[] getMaskedPAN() {
						// Same exchange and reply layout as getMaskedManualEntry, but through
						// manetry_getMaskedPAN.
						Log.d( TAG, "\u001b[093m getMaskedPAN \u001b[0m" );

						int intRtn = -1;
						int dataLen = 0;
						int maskedPANLen = 0;
						int index;

						byte[] maskedPAN;

						try{
								dataLen = 0;
								serialDataBuf[0] = (byte)(dataLen>>24);
								serialDataBuf[1] = (byte)(dataLen>>16);
								serialDataBuf[2] = (byte)(dataLen>>8);
								serialDataBuf[3] = (byte)(dataLen);

								intRtn = mService.manetry_getMaskedPAN(serialDataBuf);

								index = 0;
								dataLen = 0;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<24;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<16;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<8;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<0;

								if ( (intRtn != 0) || (dataLen <= 0) ){

										return null;
								}
								else {

										maskedPANLen = 0;
										maskedPANLen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<24;
										maskedPANLen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<16;
										maskedPANLen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<8;
										maskedPANLen += (EMVTool.UnsignedConverter.unsignedByteToInt( serialDataBuf[index++]))<<0;


										maskedPAN = new byte[maskedPANLen];

										System.arraycopy( serialDataBuf , index , maskedPAN, 0, maskedPANLen );

										index += dataLen;

										return maskedPAN;
								}


						}catch(Exception e){
								Log.d( TAG, e.toString() );
								return null;
						}
				}

				// Returns the entry data, null when empty, or the 4-byte error code on failure
				public final byte[] getAdditionalEntryINTERNAL() {
						// Sends a command with no payload and reads a 2-byte length followed by
						// that many bytes. The outcome is folded into one array: the data on
						// success, null on success with nothing entered, otherwise four bytes
						// holding the error code big-endian.
						Log.d(TAG, "getAdditionalEntry IN");

						int intRtn = -1;
						int steps = 0;
						boolean isOutDataExist = false;
						int index = 0;

						SrvcDispatchPacker srvcDispatchPacker = new SrvcDispatchPacker();

						byte[] rtnData = null;
						int outLen = 0;

						try {
								steps = 1;

								int intCMD = d_CMD_EMVEXT_MANUAL_ENTRY_GET_ADDITIONAL_ENTRY;

								// index 0 means pack copies no input, so the frame is 12 bytes
								// with a total-length field of 8.
								index = 0;

								// serialDataBuf is passed only to satisfy the signature; with
								// length 0, pack reads nothing from it.
								intRtn = srvcDispatchPacker.pack( intCMD ,  serialDataBuf ,  index );
								if (intRtn == 0 && srvcDispatchPacker.getPackLen() > 0) {
										System.arraycopy(srvcDispatchPacker.getPackBuf(), 0, serialDataBuf, 0, srvcDispatchPacker.getPackLen());

										steps = 3;
										intRtn = mService.serviceDispatch(serialDataBuf);
								}

								if (intRtn == 0) {

										steps = 2;
										intRtn = srvcDispatchPacker.unpack(serialDataBuf);
										if (intRtn == 0) {

												intRtn = srvcDispatchPacker.getReturnCode();
												if (srvcDispatchPacker.getDataLen() > 0) {

														index = srvcDispatchPacker.getDataIndex();

														isOutDataExist = true;
												}
										}
								}

								// A reply with no payload leaves outLen at 0. Combined with a zero
								// service code, that produces null.
								if (isOutDataExist) {

										outLen = 0;
										// The payload starts with a 2-byte big-endian length,
										// unlike the 4-byte lengths used elsewhere in this class.
										outLen += EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++]) << 8;
										outLen += EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++]) << 0;

										if (outLen > 0) {

												rtnData = new byte[outLen];
												System.arraycopy(serialDataBuf, index, rtnData, 0, outLen);
												index += outLen;
										}

										// Once payload exists the result becomes 0, so a nonzero
										// service code is not reported when data came back.
										intRtn = 0;

								}



						} catch (Exception e) {
								Log.d(TAG, e.toString());
								if (steps == 1) {
										intRtn = d_JAR_ERR_PACK_DATA_ERROR;
								} else if (steps == 2) {
										intRtn = d_JAR_ERR_UNPACK_DATA_ERROR;
								} else if (steps == 3) {
										intRtn = d_JAR_ERR_SERVICE_ERROR;
								}
						}

						Log.d(TAG, "getAdditionalEntry OUT");

						// The checks run in this order, so a zero code with data returns the data
						// and a zero code without data returns null. Only a nonzero code reaches
						// the 4-byte encoding.
						if (intRtn == 0 && outLen > 0) {
								return rtnData;
						}
						if (intRtn == 0 && outLen == 0) {
								return null;
						}
						// For example, d_JAR_ERR_SERVICE_ERROR, 234946570, is written as its four
						// big-endian bytes, with the most significant byte first.
						rtnData = new byte[4];
						rtnData[0] = (byte) (intRtn >> 24);
						rtnData[1] = (byte) (intRtn >> 16);
						rtnData[2] = (byte) (intRtn >> 8);
						rtnData[3] = (byte) (intRtn);
						return rtnData;

				}

				/**
				 * Sends an empty request to manetry_flushBuffer and returns the adjusted service
				 * code, or -1 if the call threw.
				 */
				public final int flushBuffer() {
						Log.d( TAG, "\u001b[093m flushBuffer \u001b[0m" );

						int intRtn = -1;

						try {

								int dataLen = 0;
								int index;
								dataLen = 0;
								serialDataBuf[0] = (byte) (dataLen >> 24);
								serialDataBuf[1] = (byte) (dataLen >> 16);
								serialDataBuf[2] = (byte) (dataLen >> 8);
								serialDataBuf[3] = (byte) (dataLen);

								// Any reply body is decoded for its length only; the caller gets
								// just the code.
								intRtn = mService.manetry_flushBuffer(serialDataBuf);

								index = 0;

								dataLen = 0;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 24;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 16;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 8;
								dataLen += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 0;

						} catch (Exception e) {
								Log.d(TAG, e.toString());
						}

						return ( adjustRtn( intRtn ) );
				}

				/**
				 * Tells the service which events to deliver, then stores the listener that
				 * internalCallback forwards to. It returns the adjusted service code from the
				 * registration request.
				 */
				public int registerEvent(EMVManualEntryEvent event){
						Log.d( TAG, "\u001b[093m registerEvent \u001b[0m" );

						int intRtn = -1;

						try {

								int dataLen = 0;
								int index;

								// five event tags (F122..F126), each enabled
								index = 4;
								serialDataBuf[index++] = 0x05;
								serialDataBuf[index++] = (byte) 0xF1;
								serialDataBuf[index++] = (byte) 0x22;
								serialDataBuf[index++] = (byte) 0x01;
								serialDataBuf[index++] = (byte) 0xF1;
								serialDataBuf[index++] = (byte) 0x23;
								serialDataBuf[index++] = (byte) 0x01;
								serialDataBuf[index++] = (byte) 0xF1;
								serialDataBuf[index++] = (byte) 0x24;
								serialDataBuf[index++] = (byte) 0x01;
								serialDataBuf[index++] = (byte) 0xF1;
								serialDataBuf[index++] = (byte) 0x25;
								serialDataBuf[index++] = (byte) 0x01;
								serialDataBuf[index++] = (byte) 0xF1;
								serialDataBuf[index++] = (byte) 0x26;
								serialDataBuf[index++] = (byte) 0x01;

								dataLen = index - 4;

								serialDataBuf[0] = (byte) (dataLen >> 24);
								serialDataBuf[1] = (byte) (dataLen >> 16);
								serialDataBuf[2] = (byte) (dataLen >> 8);
								serialDataBuf[3] = (byte) (dataLen);

								// The request body is 16 bytes: one count byte and then five
								// 3-byte entries, so the length header reads 16.
								intRtn = mService.manetry_registerEvent(serialDataBuf);

								index = 0;
								int len = 0;
								len += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 24;
								len += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 16;
								len += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 8;
								len += (EMVTool.UnsignedConverter.unsignedByteToInt(serialDataBuf[index++])) << 0;

						} catch (Exception e) {
								Log.d(TAG, e.toString());
						}

						// The listener is stored even when the service call failed or threw, so
						// callbacks will use it either way. Passing null makes every later
						// callback throw inside its handler and get logged.
						manetyEvent = event;

						return ( adjustRtn( intRtn ) );
				}

		}

		/**
		 * The only delegate of this wrapper. It is created in the constructor, so every public
		 * method works through the same buffer, listener and settings.
		 */
		private EMV_ManualEntryClass manety;

		/**
		 * Building the wrapper triggers both binder lookups. Failures are only logged and show up
		 * later as error results.
		 */
		public CtEMVManualEntry() {
				manety = new EMV_ManualEntryClass();
		}

		/**
		 * Must come before the mask setters, which it resets, and is where the callback is
		 * registered with the service.
		 */
		public final int initialize(  ) {

				return manety.initialize();
		}

		/**
		 * The result here is not remapped by adjustRtn, unlike initialize or the key-in calls.
		 */
		public final int setEncryptInfo( EMVSecureDataInfo info ) {

				return manety.setEncryptInfoINTERNAL( info );

		}

		/**
		 * Only stores the key locally. Nothing reaches the service until getEncryptedManualEntry
		 * sends it.
		 */
		public final int setEncrpytedSK( byte[] sessionKey, int sessionKeyLen ) {

				return manety.setEncrpytedSK( sessionKey , sessionKeyLen );

		}

		/**
		 * Takes effect on the next key-in request built after this call.
		 */
		public final int setMaskChar( byte maskChar ) {

				return manety.setMaskChar( maskChar );
		}

		public final int maskPANDigits1To6( byte maskDigits ) {

				return manety.maskPANDigits1To6( maskDigits );
		}

		public final int maskPANDigits13To16( byte maskDigits ) {

				return manety.maskPANDigits13To16( maskDigits );
		}

		public final int maskEXPDigits1To4( byte maskDigits ) {

				return manety.maskEXPDigits1To4( maskDigits );
		}

		/**
		 * Each row of kbd must supply at least five ints, and up to 101 rows fit in the request
		 * buffer.
		 */
		public final int keyinPAN( int[][] kbd ) {

				return manety.keyinPAN( kbd );
		}

		public final int keyinEXP( int[][] kbd ) {

				return manety.keyinEXP( kbd );

		}

		public final int keyinCSC( int[][] kbd ) {
				return manety.keyinCSC( kbd );

		}

		public final int keyinADR( int[][] kbd ) {

				return manety.keyinADR( kbd );
		}

		public final int keyinZIP( int[][] kbd ) {

				return manety.keyinZIP( kbd );
		}

		/**
		 * Sends the fixed Done request. Its return code goes through the same remapping as the
		 * other key-in calls.
		 */
		public final int keyinDone() {
				return manety.keyinDone();
		}

		/**
		 * encData is filled in place. Its length fields are zeroed first, and only the fields that
		 * fit in the reply are set.
		 */
		public final int getEncryptedManualEntry( EMVManualEntryEncryptedData encData )
		{

				return manety.getEncryptedManualEntryINTERNAL( encData );

		}

		/**
		 * A result of 0 can mean either an empty entry or a failed call.
		 */
		public final int getManualEntryLen(){

				return manety.getManualEntryLen();
		}

		/**
		 * null covers every failure as well as an empty reply.
		 */
		public final byte[] getMaskedManualEntry() {

				return manety.getMaskedManualEntry();
		}

		public final byte[] getMaskedPAN() {

				return manety.getMaskedPAN();
		}



		/**
		 * The caller has to tell data apart from a 4-byte error code, which is returned only when
		 * the code is nonzero. null means success with nothing returned.
		 */
		public final byte[] getAdditionalEntry() {

				return manety.getAdditionalEntryINTERNAL();
		}

		public final int flushBuffer() {
				return manety.flushBuffer();
		}

		/**
		 * Should be called before key-in begins, so that events arriving through the callback find
		 * a listener.
		 */
		public final int registerEvent(EMVManualEntryEvent event){

				return manety.registerEvent(event);
		}

}
