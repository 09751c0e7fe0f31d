/*
 * Runs ZXing's capture screen with LocaleUtils.updateConfig applied from the constructor, before
 * the scanner's own onCreate runs.
 */
package com.dalsaren.humanos.activities;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.dalsaren.humanos.managers.LocaleUtils;

/**
 * The scanner screen ZXing opens for the clock screen's location QR check. ZXing's own capture
 * screen does the scanning and returns the text.
 */
public class QRCodeReaderActivity extends CaptureActivity {
    public QRCodeReaderActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }
}
