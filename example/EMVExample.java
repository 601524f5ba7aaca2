/*
 * Runs the library's magnetic-stripe and manual-entry calls, in the order a payment app would,
 * against an EMVServiceStandIn registered as the terminal, and prints every return code and
 * result. A swipe is queued on the terminal before CtEMVMSR is set up, read, queried for masked
 * and encrypted tracks and flushed. Then keystrokes are queued before each CtEMVManualEntry keyin
 * call, so that call has digits to consume. The text and hex helpers turn returned byte arrays
 * into printable strings, and KEYPAD is the key layout passed to every keyin call. Nothing is
 * asserted; the output is read by eye.
 */
import CTOS.CtEMVMSR;
import CTOS.CtEMVManualEntry;
import CTOS.emv.EMVManualEntryEncryptedData;
import CTOS.emv.EMVManualEntryEvent;
import CTOS.emv.EMVMSREncryptedTracks;
import CTOS.emv.EMVMSRMaskedTracks;
import CTOS.emv.EMVMSRTracksLen;
import CTOS.emv.EMVSecureDataInfo;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.EMVServiceStandIn;

// What a payment app does with the library, on a terminal played by the stand-in EMV service.
// Run it with: mvn -B -q test -Dtest=EMVExample -Dsurefire.failIfNoSpecifiedTests=false
@RunWith(RobolectricTestRunner.class)
public class EMVExample {

    /**
     * Decodes the bytes as US-ASCII; a null array prints as the word null instead of throwing.
     */
    static String text(byte[] b) {
        return (b == null) ? "null" : new String(b, StandardCharsets.US_ASCII);
    }

    /**
     * Writes two uppercase hex digits per byte with no separators; %02X on a Byte prints it
     * unsigned, so {0x0A, (byte) 0xFF} gives 0AFF. A null array gives an empty string because the
     * loop test checks it first.
     */
    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; b != null && i < b.length; i++) {
            sb.append(String.format("%02X", b[i]));
        }
        return sb.toString();
    }

    // the keypad's layout: for each key, x, y, width, height and its character
    static final int[][] KEYPAD = new int[12][];

    static {
        // Lays twelve keys on a 3 by 4 grid of 160 by 120 cells. For i = 10, the '0' key, x = (10
        // % 3) * 160 = 160 and y = (10 / 3) * 120 = 360, so it sits in the middle of the bottom
        // row. The last entry is the key's character code.
        String keys = "123456789*0#";
        for (int i = 0; i < 12; i++) {
            KEYPAD[i] = new int[] {(i % 3) * 160, (i / 3) * 120, 160, 120, keys.charAt(i)};
        }
    }

    static class PrintingEvents extends EMVManualEntryEvent {
        /**
         * Prints one line per digit event; each handler adds (first) when isFirst is zero.
         */
        public void onShowPAN(byte isFirst) { System.out.println("  event: PAN digit" + (isFirst == 0 ? " (first)" : "")); }
        public void onShowEXP(byte isFirst) { System.out.println("  event: EXP digit" + (isFirst == 0 ? " (first)" : "")); }
        public void onShowCSC(byte isFirst) { System.out.println("  event: CSC digit" + (isFirst == 0 ? " (first)" : "")); }
        public void onShowADR(byte isFirst) { System.out.println("  event: ADR digit" + (isFirst == 0 ? " (first)" : "")); }
        public void onShowZIP(byte isFirst) { System.out.println("  event: ZIP digit" + (isFirst == 0 ? " (first)" : "")); }
    }

    @Test
    public void run() {
        // the terminal: its EMV service, and a card swiped on its reader
        EMVServiceStandIn terminal = EMVServiceStandIn.register();
        // The swipe must be queued before readTracks, which reads it; the third track is null.
        terminal.swipe("%B4761739001010010^CARD/TEST^2512201100000000?", ";4761739001010010=25122011000000000?", null);

        // the app: magnetic stripe
        CtEMVMSR msr = new CtEMVMSR();
        System.out.println("initialize: " + msr.initialize());
        System.out.println("enableTracks: " + msr.enableTracks(true, true, true));
        System.out.println("setTracksMaskChar: " + msr.setTracksMaskChar((byte) '*'));
        System.out.println("setPANMaskChar: " + msr.setPANMaskChar((byte) '#'));
        // Only version is set, so every other field keeps its Java default of zero or null; the
        // same object is reused for manual entry below.
        EMVSecureDataInfo info = new EMVSecureDataInfo();
        info.version = 1;
        System.out.println("setTracksEncryptInfo: " + msr.setTracksEncryptInfo(info));
        byte[] sessionKey = "0123456789ABCDEF".getBytes(StandardCharsets.US_ASCII);
        // The key is passed with its byte length, 16.
        System.out.println("setTracksEncrpytedSK: " + msr.setTracksEncrpytedSK(sessionKey, sessionKey.length));
        System.out.println("readTracks: " + msr.readTracks());
        EMVMSRTracksLen len = msr.getTracksLen();
        System.out.println("track lengths: " + len.track1Len + ", " + len.track2Len + ", " + len.track3Len);
        EMVMSRMaskedTracks masked = msr.getMaskedTracks();
        System.out.println("masked track 1: " + text(masked.track1maskedData));
        System.out.println("masked track 2: " + text(masked.track2maskedData));
        System.out.println("masked PAN: " + text(msr.getMaskedPAN()));
        EMVMSREncryptedTracks enc = msr.getEncrptedTracks();
        System.out.println("encrypted track 1: " + hex(enc.track1EncryptedData));
        System.out.println("encrypted track 2: " + hex(enc.track2EncryptedData));
        System.out.println("flushTracksBuffer: " + msr.flushTracksBuffer());
        // The label names the code this call is expected to return once the buffer is flushed; the
        // test prints it but does not check it.
        System.out.println("readTracks after flush: " + msr.readTracks() + " (d_EMVMSR_ERR_NO_SWIPE)");

        // the app: manual entry, the cardholder typing on the terminal's keypad
        CtEMVManualEntry entry = new CtEMVManualEntry();
        System.out.println("initialize: " + entry.initialize());
        // Registered before any keyin call so that the digit events reach PrintingEvents.
        System.out.println("registerEvent: " + entry.registerEvent(new PrintingEvents()));
        System.out.println("setMaskChar: " + entry.setMaskChar((byte) '*'));
        System.out.println("maskPANDigits1To6: " + entry.maskPANDigits1To6((byte) 0));
        System.out.println("maskPANDigits13To16: " + entry.maskPANDigits13To16((byte) 0));
        System.out.println("maskEXPDigits1To4: " + entry.maskEXPDigits1To4((byte) 1));
        // Each type call queues the keystrokes that the keyin call right after it reads, so the
        // two must stay paired and in this order.
        terminal.type("5413330089010434");
        System.out.println("keyinPAN: " + entry.keyinPAN(KEYPAD));
        terminal.type("1228");
        System.out.println("keyinEXP: " + entry.keyinEXP(KEYPAD));
        terminal.type("123");
        System.out.println("keyinCSC: " + entry.keyinCSC(KEYPAD));
        terminal.type("221");
        System.out.println("keyinADR: " + entry.keyinADR(KEYPAD));
        terminal.type("10001");
        System.out.println("keyinZIP: " + entry.keyinZIP(KEYPAD));
        System.out.println("keyinDone: " + entry.keyinDone());
        System.out.println("getManualEntryLen: " + entry.getManualEntryLen());
        System.out.println("getMaskedManualEntry: " + text(entry.getMaskedManualEntry()));
        System.out.println("getMaskedPAN: " + text(entry.getMaskedPAN()));
        System.out.println("setEncryptInfo: " + entry.setEncryptInfo(info));
        System.out.println("setEncrpytedSK: " + entry.setEncrpytedSK(sessionKey, sessionKey.length));
        // Allocated by the caller and passed in, and its fields are read after
        // getEncryptedManualEntry returns; the MSR side differs, since getEncrptedTracks returns
        // its own object.
        EMVManualEntryEncryptedData encEntry = new EMVManualEntryEncryptedData();
        System.out.println("getEncryptedManualEntry: " + entry.getEncryptedManualEntry(encEntry));
        System.out.println("  encrypted entry: " + hex(encEntry.encryptedData));
        System.out.println("  checksum: " + hex(encEntry.checksum));
        System.out.println("  encrypted additional entry: " + hex(encEntry.additionalEncryptedData));
        System.out.println("getAdditionalEntry: " + text(entry.getAdditionalEntry()));
        System.out.println("flushBuffer: " + entry.flushBuffer());
        // Reads the masked entry again after flushBuffer to show that call's effect.
        System.out.println("getMaskedManualEntry after flush: " + text(entry.getMaskedManualEntry()));
    }
}
