/*
 * Callback contract through which an asset pack extraction service instance is handed over.
 */
package assetpack;

import com.google.android.play.core.assetpacks.AssetPackExtractionService;

public interface ExtractionServiceListener {
    void attachService(AssetPackExtractionService service);
}
