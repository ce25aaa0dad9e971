package f0.android.barcode;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * Активити сканирования QR-кода; результат разбирает IntentIntegrator.parseActivityResult.
 */
public class BarcodeScannerActivity extends CaptureActivity {
}
