package CTOS;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import CTOS.emv.EMVMSREncryptedTracks;
import CTOS.emv.EMVMSRMaskedTracks;
import CTOS.emv.EMVMSRTracksLen;
import CTOS.emv.EMVSecureDataInfo;

import android.binder.aidl.IEMVAPI;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

import standin.EMVServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class CtEMVMSRTest {

    /**
     * Tracks 1 and 2 carry the same 16-digit PAN, so both must show the same masking.
     */
    static final String TRACK1 = "%B4761739001010010^CARD/TEST^2512201100000000?";
    static final String TRACK2 = ";4761739001010010=25122011000000000?";
    static final String TRACK3 = ";011234567890123456789=7777?";

    private CtEMVMSR swiped() {
        EMVServiceStandIn.register().swipe(TRACK1, TRACK2, TRACK3);
        CtEMVMSR msr = new CtEMVMSR();
        assertEquals(CtEMVMSR.d_EMVMSR_OK, msr.initialize());
        return msr;
    }

    private static String text(byte[] b) {
        return new String(b, StandardCharsets.US_ASCII);
    }

    @Test
    public void readTracksGivesTheLengthsOfTheEnabledTracks() {
        CtEMVMSR msr = swiped();
        // Only tracks 1 and 2 are enabled, so track 3 must report disabled with length 0 even
        // though it was swiped.
        assertEquals(CtEMVMSR.d_EMVMSR_OK, msr.enableTracks(true, true, false));
        assertEquals(CtEMVMSR.d_EMVMSR_OK, msr.readTracks());

        EMVMSRTracksLen len = msr.getTracksLen();
        assertTrue(len.track1Enabled);
        assertEquals(TRACK1.length(), len.track1Len);
        assertTrue(len.track2Enabled);
        assertEquals(TRACK2.length(), len.track2Len);
        assertFalse(len.track3Enabled);
        assertEquals(0, len.track3Len);
    }

    @Test
    public void maskedTracksAndPANUseTheirMaskCharacters() {
        CtEMVMSR msr = swiped();
        assertEquals(CtEMVMSR.d_EMVMSR_OK, msr.setTracksMaskChar((byte) '#'));
        assertEquals(CtEMVMSR.d_EMVMSR_OK, msr.setPANMaskChar((byte) 'X'));

        EMVMSRMaskedTracks masked = msr.getMaskedTracks();
        // The PAN 4761739001010010 keeps its first six digits, 476173, and its last four, 0010;
        // the six between become the tracks mask character, and the rest of the track is
        // unchanged.
        assertEquals("%B476173######0010^CARD/TEST^2512201100000000?", text(masked.track1maskedData));
        assertEquals(";476173######0010=25122011000000000?", text(masked.track2maskedData));
        // Track 3 holds no PAN of that shape, so only its length is checked.
        assertEquals(TRACK3.length(), masked.track3maskedDataLen);
        // The bare PAN uses its own mask character X, set separately from the tracks mask.
        assertEquals("476173XXXXXX0010", text(msr.getMaskedPAN()));
    }

    @Test
    public void encryptedTracksDecipherWithTheSessionKey() throws Exception {
        CtEMVMSR msr = swiped();
        byte[] key = "0123456789ABCDEF".getBytes(StandardCharsets.US_ASCII);
        EMVSecureDataInfo info = new EMVSecureDataInfo();
        info.version = 1;
        info.ICVLen = 8;
        info.ICV = new byte[8];
        assertEquals(CtEMVMSR.d_EMVMSR_OK, msr.setTracksEncryptInfo(info));
        assertEquals(CtEMVMSR.d_EMVMSR_OK, msr.setTracksEncrpytedSK(key, key.length));

        EMVMSREncryptedTracks enc = msr.getEncrptedTracks();
        // The 16-byte key gives AES-128, and decrypting each track with ECB and PKCS5 padding must
        // yield the swiped text exactly.
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        assertEquals(TRACK1, text(aes.doFinal(enc.track1EncryptedData)));
        assertEquals(TRACK2, text(aes.doFinal(enc.track2EncryptedData)));
        assertEquals(TRACK3, text(aes.doFinal(enc.track3EncryptedData)));
        // The test expects a 32-byte track 2 checksum and no KSN for any track when a session key
        // is used.
        assertEquals(32, enc.track2ChecksumLen);
        assertEquals(0, enc.track1KSNLen + enc.track2KSNLen + enc.track3KSNLen);
    }

    @Test
    public void afterFlushReadingReportsNoSwipe() {
        CtEMVMSR msr = swiped();
        assertEquals(CtEMVMSR.d_EMVMSR_OK, msr.flushTracksBuffer());
        // After a flush the swiped data is gone, so reading reports no swipe and every getter
        // returns null.
        assertEquals(CtEMVMSR.d_EMVMSR_ERR_NO_SWIPE, msr.readTracks());
        assertNull(msr.getMaskedPAN());
        assertNull(msr.getMaskedTracks());
        assertNull(msr.getEncrptedTracks());
    }

    @Test
    public void withoutTheEMVServiceCallsFail() {
        // With the binder missing, initialize and enableTracks return -1, readTracks and
        // setTracksEncryptInfo return d_JAR_ERR_SERVICE_ERROR, and the object getters return null.
        ShadowServiceManager.setServiceAvailability("android.binder.emv", false);
        CtEMVMSR msr = new CtEMVMSR();
        assertEquals(-1, msr.initialize());
        assertEquals(-1, msr.enableTracks(true, true, true));
        assertEquals(CtEMVMSR.d_JAR_ERR_SERVICE_ERROR, msr.readTracks());
        assertEquals(CtEMVMSR.d_JAR_ERR_SERVICE_ERROR, msr.setTracksEncryptInfo(new EMVSecureDataInfo()));
        assertNull(msr.getTracksLen());
        assertNull(msr.getMaskedTracks());
        assertNull(msr.getMaskedPAN());
        assertNull(msr.getEncrptedTracks());
    }

    // a service whose dispatched answer is the one given, whatever it was asked
    private static CtEMVMSR answering(final byte[] answer) {
        // Because the service is replaced, initialize is never called in these checks, and
        // readTracks alone must unpack the canned answer.
        ShadowServiceManager.addBinderService("android.binder.emv", IEMVAPI.class, new EMVServiceStandIn() {
            @Override
            public int serviceDispatch(byte[] buf) {
                System.arraycopy(answer, 0, buf, 0, answer.length);
                return 0;
            }
        });
        return new CtEMVMSR();
    }

    @Test
    public void dispatchedAnswersThatDoNotUnpackGiveTheirErrors() {
        // The comments below read each answer as a 4-byte big-endian total length followed by a
        // 4-byte out length; an all-zero header must count as missing data.
        assertEquals(CtEMVMSR.d_JAR_ERR_RSP_DATA_MISSING, answering(new byte[] {0, 0, 0, 0}).readTracks());
        // out length 3 does not fit total length 9
        assertEquals(CtEMVMSR.d_JAR_ERR_RSP_DATA_LEN_ERROR, answering(new byte[] {0, 0, 0, 9, 0, 0, 0, 3}).readTracks());
        // out length 2: no room for command and return-code length
        assertEquals(CtEMVMSR.d_JAR_ERR_RSP_DATA_FORMAT_INCORRECT, answering(new byte[] {0, 0, 0, 6, 0, 0, 0, 2}).readTracks());
        // a return code of 5 bytes
        assertEquals(CtEMVMSR.d_JAR_ERR_RSP_DATA_FORMAT_INCORRECT,
                answering(new byte[] {0, 0, 0, 12, 0, 0, 0, 8, 0x13, 0x02, 5, 0, 0, 0, 0, 0}).readTracks());
        // a 2-byte service code maps onto the d_EMVMSR_ERR_* range
        assertEquals(CtEMVMSR.d_EMVMSR_ERR_TRACK_ERROR,
                answering(new byte[] {0, 0, 0, 9, 0, 0, 0, 5, 0x13, 0x02, 2, 0x61, 0x08}).readTracks());
    }
}
