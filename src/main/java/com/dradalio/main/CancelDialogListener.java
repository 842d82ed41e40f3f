/*
 * Cancels the clicked dialog. The touch listener passed to the constructor is ignored and not
 * stored.
 */
package com.dradalio.main;

import android.content.DialogInterface;

final class CancelDialogListener implements android.content.DialogInterface.OnClickListener {
	CancelDialogListener(DownloadTouchListener downloadTouchListener) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
