package CTOS;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import CTOS.emv.EMVManualEntryEncryptedData;
import CTOS.emv.EMVManualEntryEvent;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

import standin.EMVServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class CtEMVManualEntryTest {

    /**
     * Three key rows passed unchanged to every keyin call; each row ends with the character its
     * key enters, '1', '2' or '3'.
     */
    static final int[][] KEYPAD = {{0, 0, 80, 60, '1'}, {80, 0, 80, 60, '2'}, {160, 0, 80, 60, '3'}};
    static final String PAN = "4111111111111111";

    private EMVServiceStandIn terminal;

    private CtEMVManualEntry initialized(EMVManualEntryEvent events) {
        terminal = EMVServiceStandIn.register();
        CtEMVManualEntry entry = new CtEMVManualEntry();
        assertEquals(CtEMVManualEntry.d_EMVMKE_OK, entry.initialize());
        assertEquals(CtEMVManualEntry.d_EMVMKE_OK, entry.registerEvent(events));
        return entry;
    }

    // PAN, expiry and CSC typed and keyed in, then the address and ZIP when given
    private CtEMVManualEntry keyedIn(String adr, String zip) {
        CtEMVManualEntry entry = initialized(null);
        terminal.type(PAN);
        assertEquals(0, entry.keyinPAN(KEYPAD));
        terminal.type("1228");
        assertEquals(0, entry.keyinEXP(KEYPAD));
        terminal.type("123");
        assertEquals(0, entry.keyinCSC(KEYPAD));
        terminal.type(adr);
        assertEquals(0, entry.keyinADR(KEYPAD));
        terminal.type(zip);
        assertEquals(0, entry.keyinZIP(KEYPAD));
        return entry;
    }

    private static String text(byte[] b) {
        return new String(b, StandardCharsets.US_ASCII);
    }

    @Test
    public void keyInEventsReachTheRegisteredListener() {
        final StringBuilder events = new StringBuilder();
        CtEMVManualEntry entry = initialized(new EMVManualEntryEvent() {
            public void onShowPAN(byte isFirst) { events.append("P").append(isFirst); }
            public void onShowEXP(byte isFirst) { events.append("E").append(isFirst); }
            public void onShowCSC(byte isFirst) { events.append("C").append(isFirst); }
            public void onShowADR(byte isFirst) { events.append("A").append(isFirst); }
            public void onShowZIP(byte isFirst) { events.append("Z").append(isFirst); }
        });
        // Typed lengths are 13, 2, 3, 1 and 2 characters, so most fields show both a first event
        // and later ones.
        String[] typed = {"4111111111111", "12", "123", "1", "12"};
        int[] rtn = new int[5];
        terminal.type(typed[0]);
        rtn[0] = entry.keyinPAN(KEYPAD);
        terminal.type(typed[1]);
        rtn[1] = entry.keyinEXP(KEYPAD);
        terminal.type(typed[2]);
        rtn[2] = entry.keyinCSC(KEYPAD);
        terminal.type(typed[3]);
        rtn[3] = entry.keyinADR(KEYPAD);
        terminal.type(typed[4]);
        rtn[4] = entry.keyinZIP(KEYPAD);

        assertArrayEquals(new int[5], rtn);
        // One event per typed character, with isFirst 0 for the first and 1 after it: 13 PAN
        // digits give P0 then twelve P1, expiry 12 gives E0E1, CSC 123 gives C0C1C1, the single
        // address character gives A0, and ZIP 12 gives Z0Z1.
        assertEquals("P0" + "P1".repeat(12) + "E0E1" + "C0C1C1" + "A0" + "Z0Z1", events.toString());
    }

    @Test
    public void maskedEntryAndPANFollowTheMaskSettings() {
        CtEMVManualEntry entry = initialized(null);
        entry.setMaskChar((byte) '#');
        // Masking digits 1 to 6 while leaving 13 to 16 visible still masks digits 7 to 12, as the
        // expected strings show, so only the last four PAN digits survive.
        entry.maskPANDigits1To6((byte) 1);
        entry.maskPANDigits13To16((byte) 0);
        // The expiry mask turns all four expiry digits into the mask character, and the expected
        // masked entry shows the CSC masked as well.
        entry.maskEXPDigits1To4((byte) 1);
        terminal.type("5413330089010434");
        entry.keyinPAN(KEYPAD);
        terminal.type("1228");
        entry.keyinEXP(KEYPAD);
        terminal.type("123");
        entry.keyinCSC(KEYPAD);
        // keyinDone closes the entry; the length and masked getters below read the completed PAN,
        // expiry and CSC.
        assertEquals(0, entry.keyinDone());

        // 16 PAN digits, 4 expiry digits and 3 CSC digits give 23; no address or ZIP is keyed in
        // this test.
        assertEquals(16 + 4 + 3, entry.getManualEntryLen());
        // The masked entry is the PAN, expiry and CSC concatenated, with 12 plus 4 plus 3
        // characters masked.
        assertEquals("############0434" + "####" + "###", text(entry.getMaskedManualEntry()));
        assertEquals("############0434", text(entry.getMaskedPAN()));
    }

    @Test
    public void encryptedEntryDeciphersWithTheSessionKey() throws Exception {
        CtEMVManualEntry entry = keyedIn("221", "10001");
        assertEquals(0, entry.keyinDone());
        byte[] key = "0123456789ABCDEF".getBytes(StandardCharsets.US_ASCII);
        // A 16-byte ASCII key, so the AES decryptions below use AES-128.
        assertEquals(0, entry.setEncrpytedSK(key, key.length));

        EMVManualEntryEncryptedData enc = new EMVManualEntryEncryptedData();
        assertEquals(CtEMVManualEntry.d_EMVMKE_OK, entry.getEncryptedManualEntry(enc));
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        // The main ciphertext holds PAN, expiry and CSC, while the address and ZIP are encrypted
        // separately as additional data, each part with a 32-byte checksum and no KSN.
        assertEquals(PAN + "1228" + "123", text(aes.doFinal(enc.encryptedData)));
        assertEquals(32, enc.checksumLen);
        assertEquals("221" + "10001", text(aes.doFinal(enc.additionalEncryptedData)));
        assertEquals(32, enc.additionalChecksumLen);
        assertEquals(0, enc.KSNLen + enc.additionalKSNLen);
    }

    @Test
    public void additionalEntryIsTheAddressAndZIP() {
        // The additional entry is the address followed by the ZIP, in plain text.
        assertEquals("221" + "10001", text(keyedIn("221", "10001").getAdditionalEntry()));
    }

    @Test
    public void flushForgetsTheEntry() {
        CtEMVManualEntry entry = keyedIn("221", "10001");
        assertEquals(0, entry.keyinDone());
        // Flush clears the entry, so masked data is null, the length is 0, and encryption again
        // reports that keyinDone is needed.
        assertEquals(0, entry.flushBuffer());
        assertNull(entry.getMaskedManualEntry());
        assertEquals(0, entry.getManualEntryLen());
        assertEquals(CtEMVManualEntry.d_EMVMKE_ERR_NOT_KEY_IN_DONE, entry.getEncryptedManualEntry(new EMVManualEntryEncryptedData()));
    }

    @Test
    public void entryAskedForBeforeItIsKeyedIn() {
        CtEMVManualEntry entry = initialized(null);
        // Before anything is keyed in, both masked getters return null.
        assertNull(entry.getMaskedManualEntry());
        assertNull(entry.getMaskedPAN());
        terminal.type(PAN);
        entry.keyinPAN(KEYPAD);
        // not yet keyinDone()
        assertEquals(CtEMVManualEntry.d_EMVMKE_ERR_NOT_KEY_IN_DONE, entry.getEncryptedManualEntry(new EMVManualEntryEncryptedData()));
    }

    @Test
    public void withoutTheServicesCallsFail() {
        ShadowServiceManager.setServiceAvailability("android.binder.emv", false);
        ShadowServiceManager.setServiceAvailability("android.binder.emvextmanualentrycallback", false);
        CtEMVManualEntry entry = new CtEMVManualEntry();
        // With neither binder available, initialize reports d_JAR_ERR_SERVICE_ERROR, keyin and
        // keyinDone return -1, the length is 0 and the masked data is null.
        assertEquals(CtEMVManualEntry.d_JAR_ERR_SERVICE_ERROR, entry.initialize());
        assertEquals(-1, entry.keyinPAN(KEYPAD));
        assertEquals(-1, entry.keyinDone());
        assertEquals(0, entry.getManualEntryLen());
        assertNull(entry.getMaskedManualEntry());
        assertEquals(CtEMVManualEntry.d_JAR_ERR_SERVICE_ERROR, entry.getEncryptedManualEntry(new EMVManualEntryEncryptedData()));
        int code = CtEMVManualEntry.d_JAR_ERR_SERVICE_ERROR;
        // Instead of returning null, getAdditionalEntry carries the error as the four big-endian
        // bytes of the code, which the shifts rebuild from d_JAR_ERR_SERVICE_ERROR.
        assertArrayEquals(new byte[] {(byte) (code >> 24), (byte) (code >> 16), (byte) (code >> 8), (byte) code}, entry.getAdditionalEntry());
    }
}
