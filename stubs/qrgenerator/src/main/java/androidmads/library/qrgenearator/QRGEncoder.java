// Stand-in for the QRGenerator library's QRGEncoder (not served by any registry here): hands the text on to ZXing's QR encoder.
package androidmads.library.qrgenearator;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.EnumMap;
import java.util.Map;

public class QRGEncoder {
    private final int dimension;
    private String contents;

    /** Of the library's types only "TEXT_TYPE" is used: the text is encoded as it is. */
    public QRGEncoder(String data, Bundle bundle, String type, int dimension) {
        this.dimension = dimension;
        // The bundle is never read, and any type but TEXT_TYPE leaves contents null, so
        // encodeAsBitmap returns null where the real library encodes it.
        if ("TEXT_TYPE".equals(type) && data != null && data.length() > 0) {
            contents = data;
        }
    }

    /** A square QR code of dimension pixels, black on white; null when there is nothing to encode. */
    public Bitmap encodeAsBitmap() throws WriterException {
        if (contents == null) {
            return null;
        }
        Map<EncodeHintType, Object> hints = null;
        // ZXing's default character set is ISO-8859-1; text beyond it is encoded as UTF-8.
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                hints = new EnumMap<>(EncodeHintType.class);
                hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
                break;
            }
        }
        return new BarcodeEncoder().encodeBitmap(contents, BarcodeFormat.QR_CODE, dimension, dimension, hints);
    }
}
