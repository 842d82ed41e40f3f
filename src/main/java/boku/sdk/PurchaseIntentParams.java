/*
 * Purchase-specific request parameters. After the base constructor reads the shared extras, it
 * reads price, row reference, description, param and sub-merchant fields from their own keys.
 */
package boku.sdk;

import android.content.Intent;

public final class PurchaseIntentParams extends IntentParams {

    public PurchaseIntentParams(Intent intent) {
        super(intent);

        this.setPriceIncSalesTax(intent.getStringExtra("com.garsafen.mobile.android.price-inc-salestax"));
        this.setRowRef(intent.getStringExtra("com.garsafen.mobile.android.row-ref"));
        this.setProductDescription(intent.getStringExtra("com.garsafen.mobile.android.product-description"));
        this.setParam(intent.getStringExtra("com.garsafen.mobile.android.param"));
        this.setSubMerchantName(intent.getStringExtra("com.garsafen.mobile.android.sub-merchant-name"));
        this.setSubMerchantId(intent.getStringExtra("com.garsafen.mobile.android.sub-merchant-id"));

        // Descriptions longer than 20 characters are cut to their first 20, so a 25-character text
        // keeps 20. Null or shorter values stay unchanged.
        if (this.getProductDescription() != null && this.getProductDescription().length() > 20) {
            this.setProductDescription(this.getProductDescription().substring(0, 20));
        }
    }
}
