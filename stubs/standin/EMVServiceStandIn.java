/*
 * Stand-in for the Castles terminal's EMV system service ("android.binder.emv"), which drives the
 * card reader on the device. It is not the real service: it runs in the app's process under
 * Robolectric, keeps what the library sends it, and computes every answer from a card swiped on it
 * with swipe(...). Encryption is AES (javax.crypto) under the session key the caller sets, taken in
 * clear; checksums are SHA-256 digests of the clear data; there is no DUKPT, so no KSN. Manual entry
 * takes what the cardholder type(...)s for each key-in and sends the key-in events through the
 * manual-entry callback service stand-in.
 */
package standin;

import android.binder.aidl.IEMVAPI;
import android.binder.aidl.IEMVManualEntryCallbackService;
import android.os.RemoteException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.robolectric.shadows.ShadowServiceManager;

public class EMVServiceStandIn extends IEMVAPI.Stub {

    public static final String SERVICE_EMV_NAME = "android.binder.emv";

    static final int CMD_MSR_SET_TRACK_ENCRYPT_INFO = 0x1301;
    static final int CMD_MSR_READ_TRACK = 0x1302;
    static final int CMD_MANUAL_ENTRY_SET_ENCRYPT_INFO = 0x1303;
    static final int CMD_MANUAL_ENTRY_GET_ADDITIONAL_ENTRY = 0x1304;
    static final int CMD_MANUAL_ENTRY_GET_ENCRYPT_ENTRY = 0x1305;

    // service return codes, which the library turns into its d_EMVMSR_ERR_* constants
    static final int MSR_ERR_CRITICAL = 0x6101;
    static final int MSR_ERR_MASK_PAN_FAIL = 0x6104;
    static final int MSR_ERR_ENCRYPT_KEY_NOT_EXIST = 0x6105;
    static final int MSR_ERR_NO_SWIPE = 0x6107;
    static final int MSR_ERR_ENCRYPTINFO_NOT_SET = 0x6109;

    // track 2 (";PAN=...") or track 1 ("%BPAN^...") of a swiped card
    private static final Pattern PAN = Pattern.compile("^[%;]?B?(\\d{12,19})[=^]");

    static final byte KEY_IN_PAN = 0;
    static final byte KEY_IN_EXP = 1;
    static final byte KEY_IN_CSC = 2;
    static final byte KEY_IN_DONE = 3;
    static final byte KEY_IN_ADR = 4;
    static final byte KEY_IN_ZIP = 5;

    static final int MKE_ERR_NOT_KEY_IN_DONE = 0x6204;
    static final int MKE_ERR_INVALID_INPUT_PARA = 0x6205;
    static final int MKE_ERR_KEY_IN_CANCEL = 0x620A;
    // CtEMVManualEntry hands a dispatched command's return code on as it is: these are its constants
    static final int d_EMVMKE_ERR_NOT_KEY_IN_DONE = 0x62000004;
    static final int d_EMVMKE_ERR_ENTRY_ENC_ERR = 0x62000006;

    final ManualEntryCallbackServiceStandIn callbackService = new ManualEntryCallbackServiceStandIn();

    private String[] tracks;
    private final boolean[] tracksEnabled = {true, true, true};
    private byte tracksMaskChar = '*';
    private byte panMaskChar = '*';
    private byte[] tracksSessionKey;
    private byte[] tracksEncryptInfo;

    private String typed;
    private final String[] entry = new String[6]; // by field: PAN, EXP, CSC, -, ADR, ZIP
    private final boolean[] eventsOn = new boolean[5]; // PAN, EXP, CSC, ADR, ZIP
    private boolean keyinDone;
    private byte entryMaskChar;
    private boolean maskPANDigits1To6;
    private boolean maskPANDigits13To16;
    private boolean maskEXPDigits1To4;
    private byte[] entryEncryptInfo;

    /** Registers a new stand-in as the terminal's EMV service and its manual-entry callback service;
     *  call it before the library is constructed. */
    public static EMVServiceStandIn register() {
        EMVServiceStandIn emv = new EMVServiceStandIn();
        ShadowServiceManager.addBinderService(SERVICE_EMV_NAME, IEMVAPI.class, emv);
        ShadowServiceManager.addBinderService(ManualEntryCallbackServiceStandIn.SERVICE_NAME,
                IEMVManualEntryCallbackService.class, emv.callbackService);
        return emv;
    }

    /** The cardholder types the digits (or text) of the next key-in on the terminal's keypad. */
    public void type(String digits) {
        typed = digits;
    }

    /** A card passes the reader: its tracks 1, 2 and 3, each null where the card has none. */
    public void swipe(String track1, String track2, String track3) {
        tracks = new String[] {track1, track2, track3};
    }

    // ------------------------------------------------------------------ magnetic stripe

    @Override
    public int msr_initialize(byte[] buf) {
        return answer(buf, new byte[0]);
    }

    @Override
    public int msr_enableTracks(byte[] buf) {
        for (int i = 0; i < 3; i++) {
            tracksEnabled[i] = (buf[4 + i] == 1);
        }
        return answer(buf, new byte[0]);
    }

    @Override
    public int msr_setMaskChar(byte[] buf) {
        if (buf[4] == 0) {
            tracksMaskChar = buf[5];
        } else {
            panMaskChar = buf[5];
        }
        return answer(buf, new byte[0]);
    }

    @Override
    public int msr_setTracksEncrpytedSK(byte[] buf) {
        tracksSessionKey = Arrays.copyOfRange(buf, 8, 8 + readInt(buf, 4));
        return answer(buf, new byte[0]);
    }

    @Override
    public int msr_getMaskedTracks(byte[] buf) {
        if (tracks == null) {
            return MSR_ERR_NO_SWIPE;
        }
        String pan = pan();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < 3; i++) {
            String track = enabledTrack(i);
            if (track != null && pan != null) {
                track = track.replace(pan, mask(pan, tracksMaskChar, false, false));
            }
            writeField(out, 4, ascii(track));
        }
        return answer(buf, out.toByteArray());
    }

    @Override
    public int msr_getMaskedPAN(byte[] buf) {
        if (tracks == null) {
            return MSR_ERR_NO_SWIPE;
        }
        String pan = pan();
        if (pan == null) {
            return MSR_ERR_MASK_PAN_FAIL;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeField(out, 4, ascii(mask(pan, panMaskChar, false, false)));
        return answer(buf, out.toByteArray());
    }

    @Override
    public int msr_getEncrptedTracks(byte[] buf) {
        if (tracks == null) {
            return MSR_ERR_NO_SWIPE;
        }
        if (tracksEncryptInfo == null) {
            return MSR_ERR_ENCRYPTINFO_NOT_SET;
        }
        if (tracksSessionKey == null) {
            return MSR_ERR_ENCRYPT_KEY_NOT_EXIST;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (int i = 0; i < 3; i++) {
                byte[] clear = ascii(enabledTrack(i));
                writeField(out, 4, clear.length == 0 ? clear : encrypt(tracksSessionKey, clear));
                writeField(out, 4, clear.length == 0 ? clear : checksum(clear));
            }
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return MSR_ERR_CRITICAL;
        }
        for (int i = 0; i < 3; i++) {
            writeField(out, 4, new byte[0]); // KSN
        }
        return answer(buf, out.toByteArray());
    }

    @Override
    public int msr_flushTracksBuffer(byte[] buf) {
        tracks = null;
        return answer(buf, new byte[0]);
    }

    @Override
    public int setDebug(byte[] buf) {
        return answer(buf, new byte[0]);
    }

    // ------------------------------------------------------------------ dispatched commands

    // in: [8 + input length (4)][command (4)][input length (4)][input]
    // out: [out length + 4 (4)][out length (4)][command (2)][return-code length (1)][return code (4)][output]
    @Override
    public int serviceDispatch(byte[] buf) {
        int cmd = readInt(buf, 4);
        byte[] in = Arrays.copyOfRange(buf, 12, 12 + readInt(buf, 8));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int rtn = 0;
        switch (cmd) {
            case CMD_MSR_SET_TRACK_ENCRYPT_INFO:
                tracksEncryptInfo = in;
                break;
            case CMD_MSR_READ_TRACK:
                rtn = readTracks(out);
                break;
            case CMD_MANUAL_ENTRY_SET_ENCRYPT_INFO:
                entryEncryptInfo = in;
                break;
            case CMD_MANUAL_ENTRY_GET_ADDITIONAL_ENTRY:
                rtn = additionalEntry(out);
                break;
            case CMD_MANUAL_ENTRY_GET_ENCRYPT_ENTRY:
                rtn = encryptedEntry(in, out);
                break;
            default:
                return -1;
        }
        byte[] output = out.toByteArray();
        int outLen = 3 + 4 + output.length;
        writeInt(buf, 0, outLen + 4);
        writeInt(buf, 4, outLen);
        buf[8] = (byte) (cmd >> 8);
        buf[9] = (byte) cmd;
        buf[10] = 4;
        writeInt(buf, 11, rtn);
        System.arraycopy(output, 0, buf, 15, output.length);
        return 0;
    }

    // out: length (4), then for tracks 1..3: enabled (1), length (4)
    private int readTracks(ByteArrayOutputStream out) {
        if (tracks == null) {
            return MSR_ERR_NO_SWIPE;
        }
        writeNumber(out, 4, 3 * 5);
        for (int i = 0; i < 3; i++) {
            out.write(tracksEnabled[i] ? 1 : 0);
            writeNumber(out, 4, ascii(enabledTrack(i)).length);
        }
        return 0;
    }

    // ------------------------------------------------------------------ manual entry

    @Override
    public int manetry_initialize(byte[] buf) {
        return answer(buf, new byte[0]);
    }

    // in: count, then tag (2) and on (1) for each; tags F122..F126 are the PAN, EXP, CSC, ADR and ZIP events
    @Override
    public int manetry_registerEvent(byte[] buf) {
        for (int i = 0, at = 5; i < buf[4]; i++, at += 3) {
            int event = (((buf[at] & 0xFF) << 8) | (buf[at + 1] & 0xFF)) - 0xF122;
            if (event >= 0 && event < 5) {
                eventsOn[event] = (buf[at + 2] == 1);
            }
        }
        return answer(buf, new byte[0]);
    }

    // in: field, mask char, parameter count, the parameters, 3 reserved bytes, key count, 5 ints a key
    @Override
    public int manetry_keyin(byte[] buf) throws RemoteException {
        byte field = buf[4];
        int count = buf[6];
        int keys = buf[7 + count + 3];
        if (keys <= 0) {
            return MKE_ERR_INVALID_INPUT_PARA;
        }
        if (field == KEY_IN_DONE) {
            keyinDone = (entry[KEY_IN_PAN] != null);
            return keyinDone ? answer(buf, new byte[0]) : MKE_ERR_NOT_KEY_IN_DONE;
        }
        if (typed == null) {
            return MKE_ERR_KEY_IN_CANCEL;
        }
        entryMaskChar = buf[5];
        if (field == KEY_IN_PAN) {
            maskPANDigits1To6 = (buf[7] != 0);
            maskPANDigits13To16 = (buf[8] != 0);
        } else if (field == KEY_IN_EXP) {
            maskEXPDigits1To4 = (buf[7] != 0);
        }
        entry[field] = typed;
        typed = null;
        int event = (field < KEY_IN_DONE) ? field : field - 1;
        for (int i = 0; i < entry[field].length() && eventsOn[event]; i++) {
            callbackService.sendEvent(field, i == 0);
        }
        return answer(buf, new byte[0]);
    }

    @Override
    public int manetry_getEntryLen(byte[] buf) {
        if (entry[KEY_IN_PAN] == null) {
            return MKE_ERR_NOT_KEY_IN_DONE;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeNumber(out, 4, clearEntry().length);
        return answer(buf, out.toByteArray());
    }

    @Override
    public int manetry_getMaskedEntry(byte[] buf) {
        if (entry[KEY_IN_PAN] == null) {
            return MKE_ERR_NOT_KEY_IN_DONE;
        }
        String exp = nonNull(entry[KEY_IN_EXP]);
        String csc = nonNull(entry[KEY_IN_CSC]);
        String maskChar = String.valueOf((char) entryMaskChar);
        String masked = maskedEntryPAN() + (maskEXPDigits1To4 ? maskChar.repeat(exp.length()) : exp) + maskChar.repeat(csc.length());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeField(out, 4, ascii(masked));
        return answer(buf, out.toByteArray());
    }

    @Override
    public int manetry_getMaskedPAN(byte[] buf) {
        if (entry[KEY_IN_PAN] == null) {
            return MKE_ERR_NOT_KEY_IN_DONE;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeField(out, 4, ascii(maskedEntryPAN()));
        return answer(buf, out.toByteArray());
    }

    @Override
    public int manetry_flushBuffer(byte[] buf) {
        Arrays.fill(entry, null);
        keyinDone = false;
        return answer(buf, new byte[0]);
    }

    // in: session key length (4), key; out: length (4), version 2, then each with a 2-byte length:
    // encrypted entry, checksum, KSN, encrypted additional entry, additional checksum, additional KSN
    private int encryptedEntry(byte[] in, ByteArrayOutputStream out) {
        if (!keyinDone) {
            return d_EMVMKE_ERR_NOT_KEY_IN_DONE;
        }
        byte[] key = Arrays.copyOfRange(in, 4, 4 + readInt(in, 0));
        ByteArrayOutputStream fields = new ByteArrayOutputStream();
        fields.write(2);
        try {
            for (byte[] clear : new byte[][] {clearEntry(), clearAdditionalEntry()}) {
                writeField(fields, 2, encrypt(key, clear));
                writeField(fields, 2, checksum(clear));
                writeField(fields, 2, new byte[0]); // KSN
            }
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return d_EMVMKE_ERR_ENTRY_ENC_ERR;
        }
        writeField(out, 4, fields.toByteArray());
        return 0;
    }

    // out: length (2), the address and ZIP keyed in
    private int additionalEntry(ByteArrayOutputStream out) {
        if (entry[KEY_IN_ADR] == null && entry[KEY_IN_ZIP] == null) {
            return d_EMVMKE_ERR_NOT_KEY_IN_DONE;
        }
        writeField(out, 2, clearAdditionalEntry());
        return 0;
    }

    // the entry is the PAN, the expiry and the CSC, one after the other
    private byte[] clearEntry() {
        return ascii(entry[KEY_IN_PAN] + nonNull(entry[KEY_IN_EXP]) + nonNull(entry[KEY_IN_CSC]));
    }

    private byte[] clearAdditionalEntry() {
        return ascii(nonNull(entry[KEY_IN_ADR]) + nonNull(entry[KEY_IN_ZIP]));
    }

    private String maskedEntryPAN() {
        return mask(entry[KEY_IN_PAN], entryMaskChar, maskPANDigits1To6, maskPANDigits13To16);
    }

    private static String nonNull(String s) {
        return (s == null) ? "" : s;
    }

    // ------------------------------------------------------------------ helpers

    private String enabledTrack(int i) {
        return tracksEnabled[i] ? tracks[i] : null;
    }

    private String pan() {
        for (String track : new String[] {tracks[1], tracks[0]}) {
            Matcher m = (track == null) ? null : PAN.matcher(track);
            if (m != null && m.find()) {
                return m.group(1);
            }
        }
        return null;
    }

    // the PAN with digits 7 up to its last 4 replaced by the mask character, and digits 1-6 and 13-16 when asked
    static String mask(String pan, byte maskChar, boolean digits1To6, boolean digits13To16) {
        char[] digits = pan.toCharArray();
        for (int i = 0; i < digits.length; i++) {
            if ((i >= 6 && i < digits.length - 4) || (i < 6 && digits1To6) || (i >= 12 && i < 16 && digits13To16)) {
                digits[i] = (char) maskChar;
            }
        }
        return new String(digits);
    }

    static byte[] encrypt(byte[] key, byte[] clear) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(clear);
    }

    static byte[] checksum(byte[] clear) throws GeneralSecurityException {
        return MessageDigest.getInstance("SHA-256").digest(clear);
    }

    static byte[] ascii(String s) {
        return (s == null) ? new byte[0] : s.getBytes(StandardCharsets.US_ASCII);
    }

    // the answer of a direct call, written into the caller's array in place: [length (4)][data]
    static int answer(byte[] buf, byte[] data) {
        writeInt(buf, 0, data.length);
        System.arraycopy(data, 0, buf, 4, data.length);
        return 0;
    }

    // data with its length before it, in lengthSize bytes
    static void writeField(ByteArrayOutputStream out, int lengthSize, byte[] data) {
        writeNumber(out, lengthSize, data.length);
        out.write(data, 0, data.length);
    }

    static void writeNumber(ByteArrayOutputStream out, int size, int value) {
        for (int shift = 8 * (size - 1); shift >= 0; shift -= 8) {
            out.write(value >> shift);
        }
    }

    static int readInt(byte[] b, int i) {
        return ((b[i] & 0xFF) << 24) | ((b[i + 1] & 0xFF) << 16) | ((b[i + 2] & 0xFF) << 8) | (b[i + 3] & 0xFF);
    }

    static void writeInt(byte[] b, int i, int value) {
        b[i] = (byte) (value >> 24);
        b[i + 1] = (byte) (value >> 16);
        b[i + 2] = (byte) (value >> 8);
        b[i + 3] = (byte) value;
    }
}
