package com.dradalio.main;

import android.content.Intent;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Host set-up: the platform refuses an implicit service Intent only to apps that target API 21 or
 * later (others get a warning), while Robolectric refuses it always. The app targets API 10, so
 * its implicit bind of the Alipay service is let through, as the platform does.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowOldServiceIntents extends ShadowContextImpl {

	@Override
	protected void validateServiceIntent(Intent service) {
		// The target is read from the running application, so if it ever reaches 21 or more,
		// Robolectric's refusal applies again, as it would on the platform.
		if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
			super.validateServiceIntent(service);
		}
	}
}
