package javax.microedition.midlet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.garsario.framework.core.Framework;

/**
 * A J2ME application. The launcher Activity runs its life cycle; it ends with the Activity.
 */
public abstract class MIDlet {
  protected MIDlet() {
  }

  protected abstract void startApp();

  protected abstract void pauseApp();

  protected abstract void destroyApp(boolean unconditional);

  /** The MIDlet has ended: the host Activity finishes. Callable from any thread. */
  public final void notifyDestroyed() {
    final Activity host = Framework.instance().getGame().getActivity();
    host.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        host.finish();
      }
    });
  }

  /** Hands the URL to the host as a view request. The MIDlet need not exit first. */
  public final boolean platformRequest(String url) {
    Activity host = Framework.instance().getGame().getActivity();
    host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    return false;
  }
}
