/*
 * Drives the app as a user would under Robolectric, keeping its own stack of activity controllers
 * that mirrors what the app has open. play reads the script, prepares servers, network and media,
 * launches the launcher activity, then for each line runs step and collect: step turns the line
 * into key, touch, clock or lifecycle calls on the top activity, and collect records requested
 * activities and toasts and pops finished activities, handing their results to the one below. A
 * restart line hands the remaining lines to a fresh JVM with the data directory copied over;
 * report prints the recorded results.
 */
import static game.GameTime.idle;
import static game.GameTime.run;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import com.garsario.framework.plugin.device.ShadowSleepingClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start harness: the host's part under Robolectric. It launches the app's launcher Activity
 * and plays a script (-Dplay.script=FILE, screenshots to -Dplay.out=DIR), one line a step:
 * key NAME | hold NAME MS | tap X Y | drag X1 Y1 X2 Y2 (game coordinates, 400x240) | wait MS |
 * shot NAME | hide | show | next | finish | restart. At the end it prints what the app handed to
 * the host. Run: mvn -q test -Dtest=Play -Dplay.script=FILE -Dplay.out=DIR
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = ShadowSleepingClock.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
  /**
   * The game's logical screen size; touch scales script coordinates from this size to the decor
   * view's pixels.
   */
  private static final int GAME_WIDTH = 400;
  private static final int GAME_HEIGHT = 240;

  /**
   * Controllers of the activities still open, oldest first; top() is the last one, and collect
   * removes the ones that finished.
   */
  private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
  /**
   * Every activity start the app asked for, kept for report.
   */
  private final List<ShadowActivity.IntentForResult> started = new ArrayList<>();
  /**
   * Toast texts in the order seen; the list's size also tells collect how many toasts it has
   * already taken.
   */
  private final List<String> toasts = new ArrayList<>();
  /**
   * The latest activity request, taken and cleared by next.
   */
  private ShadowActivity.IntentForResult lastAsked;
  private File out;

  /** The stand-in servers of stubs/, on 127.0.0.1, and the host's network and SD card they need. */
  private void startStandInServers() throws Exception {
    // The returned address goes into both meta-data keys below, so the app's requests reach the
    // server this run started, whatever port it got.
    String ads = servers.AdServer.start();
    // metaData is the Bundle of the package info the app itself reads, so entries put here are
    // what the app sees as its meta-data.
    Bundle settings = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
        .applicationInfo.metaData;
    settings.putString("JUZI_ID_SERVER", ads); // another run may hold the usual port
    settings.putString("JUZI_IMAGE_SERVER", ads);
    try {
      // A failed bind is tolerated and the run goes on; reports then reach whichever run holds
      // that port.
      servers.ChargeStatusServer.start();
    } catch (java.net.BindException e) {
      System.out.println("play: the charge-status port is held by another run; reports go there");
    }
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    // A connected Wi-Fi network is made the active one; mTypeName is set by reflection so
    // getTypeName returns WIFI.
    NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
    ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
    ConnectivityManager cm = (ConnectivityManager)
        RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(cm).setActiveNetworkInfo(wifi);
    // No app store here: Google's billing service does not bind.
    shadowOf(RuntimeEnvironment.getApplication())
        .declareActionUnbindable("com.android.vending.billing.MarketBillingService.BIND");
  }

  @Test
  public void play() throws Exception {
    // play.script must be set: without it getProperty returns null and new File throws
    // NullPointerException.
    List<String> script = Files.readAllLines(new File(System.getProperty("play.script")).toPath());
    out = new File(System.getProperty("play.out", "target/play"));
    out.mkdirs();
    startStandInServers();
    // Host set-up: the MediaPlayer shadow plays any data source, as an hour of sound (at each
    // end of a looping sound it schedules its events twice, so the endless music must not end).
    ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    // Only restart sets play.data, for the child JVM; its files are copied into the data directory
    // before launch, so the app starts with the saved state.
    String data = System.getProperty("play.data");
    if (data != null) {
      copy(new File(data), RuntimeEnvironment.getApplication().getDataDir());
    }
    launch();
    for (int i = 0; i < script.size(); i++) {
      // A blank line trims to a single empty word, which the next check skips together with lines
      // starting with #.
      String[] w = script.get(i).trim().split("\\s+");
      if (w[0].isEmpty() || w[0].startsWith("#")) {
        continue;
      }
      System.out.println("play: " + script.get(i).trim());
      // restart reports this run itself and hands the remaining lines to a child JVM, so this loop
      // ends here without a second report.
      if (w[0].equals("restart")) {
        restart(script.subList(i + 1, script.size()));
        return;
      }
      step(w);
      // collect runs after every step, so a finished activity is popped and a new request recorded
      // before the next line acts on top().
      collect();
    }
    report();
  }

  /**
   * The app ends and starts again in a new process, as on a device (the launcher ends the process
   * with the MIDlet: a J2ME game's statics last only as long as its VM): the rest of the script
   * runs in a new JVM, with the app's data directory carried over.
   */
  private void restart(List<String> rest) throws Exception {
    // Activities are finished from the top; collect pops each one and resumes the one below, so
    // the loop ends once the stack is empty.
    while (!stack.isEmpty()) {
      stack.get(stack.size() - 1).get().finish();
      collect();
    }
    report();
    File data = new File(out, "data");
    copy(RuntimeEnvironment.getApplication().getDataDir(), data);
    File script = new File(out, "restart.script");
    Files.write(script.toPath(), rest);
    List<String> cmd = new ArrayList<>();
    cmd.add(System.getProperty("java.home") + "/bin/java");
    cmd.add("-cp");
    // The surefire property holds the test classpath when run under surefire; java.class.path is
    // the fallback otherwise.
    cmd.add(System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")));
    // robolectric.* system properties are passed on, so the child sets up Robolectric the same
    // way.
    for (String name : System.getProperties().stringPropertyNames()) {
      if (name.startsWith("robolectric.")) {
        cmd.add("-D" + name + "=" + System.getProperty(name));
      }
    }
    cmd.add("-Dplay.script=" + script);
    cmd.add("-Dplay.out=" + out);
    cmd.add("-Dplay.data=" + data);
    cmd.add("org.junit.runner.JUnitCore");
    cmd.add(Play.class.getName());
    // stderr is merged into stdout, so one reader drains both and the child cannot stall on a full
    // error pipe.
    Process child = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    try (BufferedReader lines =
        new BufferedReader(new InputStreamReader(child.getInputStream()))) {
      lines.lines().forEach(System.out::println); // surefire reads this JVM's own output only
    }
    // The exit code is read only after the output is drained; JUnitCore exits non-zero when the
    // child's test fails, which fails this run too.
    int exit = child.waitFor();
    if (exit != 0) {
      throw new AssertionError("the restarted app's run ended with " + exit);
    }
  }

  private static void copy(File from, File to) throws IOException {
    to.mkdirs();
    // from must be an existing directory: listFiles gives null otherwise and the loop throws
    // NullPointerException.
    for (File f : from.listFiles()) {
      if (f.isDirectory()) {
        copy(f, new File(to, f.getName()));
      } else {
        // REPLACE_EXISTING lets the copy overwrite files already in the target directory.
        Files.copy(f.toPath(), new File(to, f.getName()).toPath(),
            StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  private void step(String[] w) throws Exception {
    // Once every activity has finished only wait still runs, so the clock can advance; every other
    // step needs top().
    if (stack.isEmpty() && !w[0].equals("wait")) {
      System.out.println("play: the app shows no activity (it finished); step skipped");
      return;
    }
    switch (w[0]) {
      case "key":
        key(w[1], 0);
        break;
      case "hold":
        key(w[1], Integer.parseInt(w[2]));
        break;
      case "tap":
        // A tap is a drag whose ends are equal, so touch sends no move events for it.
        touch(num(w[1]), num(w[2]), num(w[1]), num(w[2]));
        break;
      case "drag":
        touch(num(w[1]), num(w[2]), num(w[3]), num(w[4]));
        break;
      case "wait":
        run(Integer.parseInt(w[1]));
        break;
      case "shot":
        shot(w[1]);
        break;
      case "hide":
        // hide takes the top activity off screen; show brings it back, calling restart first
        // because the activity was stopped.
        top().pause().stop();
        break;
      case "show":
        top().restart().start().resume();
        break;
      case "next":
        next();
        break;
      case "finish":
        // finish only marks the activity; collect, run right after this step, destroys it and pops
        // it from the stack.
        top().get().finish();
        break;
      default:
        throw new IllegalArgumentException("unknown script line: " + String.join(" ", w));
    }
  }

  private static int num(String s) {
    return Integer.parseInt(s);
  }

  private void launch() {
    Context app = RuntimeEnvironment.getApplication();
    // The launch intent names the launcher component explicitly, which start needs to load the
    // class.
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    start(intent);
  }

  private void start(Intent intent) {
    try {
      // The activity class is loaded from the intent's component, so the intent must be explicit;
      // next resolves implicit ones first.
      Class<? extends Activity> type =
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      // The activity underneath is paused and stopped before the new one is set up, as when one
      // activity starts another.
      if (!stack.isEmpty()) {
        top().pause().stop();
      }
      // setup() takes the new activity through create, start, post-create and resume to visible,
      // so it is on screen when pushed.
      stack.add(Robolectric.buildActivity(type, intent).setup());
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  private ActivityController<? extends Activity> top() {
    return stack.get(stack.size() - 1);
  }

  private void key(String name, int holdMs) {
    // Names work with or without the KEYCODE_ prefix: UP and KEYCODE_UP give the same code.
    int code = KeyEvent.keyCodeFromString(name.startsWith("KEYCODE_") ? name : "KEYCODE_" + name);
    Activity a = top().get();
    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    // The key stays down at least 50 ms of clock time: key holds 50 ms, and hold 10 also holds 50
    // ms.
    run(Math.max(holdMs, 50));
    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    // 200 ms after the release gives the app time to react before the next script line.
    run(200);
  }

  private void touch(int x1, int y1, int x2, int y2) {
    Activity a = top().get();
    View root = a.getWindow().getDecorView();
    // Scale from game to view pixels: on a decor view 800 by 480, sx and sy are both 2, so tap 200
    // 120 lands at 400,240.
    float sx = root.getWidth() / (float) GAME_WIDTH;
    float sy = root.getHeight() / (float) GAME_HEIGHT;
    long t = SystemClock.uptimeMillis();
    a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1 * sx, y1 * sy, 0));
    run(50);
    // When the ends differ, five evenly spaced moves follow 30 ms apart: drag 0 0 100 50 passes
    // 20,10, 40,20, 60,30 and 80,40 to end at 100,50.
    for (int i = 1; i <= 5 && (x1 != x2 || y1 != y2); i++) {
      float x = x1 + (x2 - x1) * i / 5f;
      float y = y1 + (y2 - y1) * i / 5f;
      // Event times step 20 ms per move from the down time, whatever the clock has actually run.
      a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x * sx,
          y * sy, 0));
      run(30);
    }
    // The up event is stamped t+150, after the last move's t+100, at the drag's end point.
    a.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x2 * sx, y2 * sy,
        0));
    run(200);
  }

  private void shot(String name) throws Exception {
    View root = top().get().getWindow().getDecorView();
    idle(0);
    Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(b));
    // The file is named after the step's word, so a second shot with the same name overwrites the
    // first.
    try (FileOutputStream f = new FileOutputStream(new File(out, name + ".png"))) {
      b.compress(Bitmap.CompressFormat.PNG, 100, f);
    }
  }

  /** Starts the activity the app last asked for, if it is one of the app's own. */
  private void next() {
    if (lastAsked == null) {
      System.out.println("play: the app asked for no activity");
      return;
    }
    Intent intent = lastAsked.intent;
    // Cleared before any check, so an intent skipped below is not offered again by a later next.
    lastAsked = null;
    Context app = RuntimeEnvironment.getApplication();
    // An implicit intent is resolved through the package manager to the activity that would take
    // it.
    if (intent.getComponent() == null && intent.resolveActivity(app.getPackageManager()) != null) {
      intent.setComponent(intent.resolveActivity(app.getPackageManager()));
    }
    // Only the app's own activities are started; a request aimed at another package is printed and
    // left.
    if (intent.getComponent() == null
        || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
      System.out.println("play: not an activity of the app: " + intent);
      return;
    }
    start(intent);
  }

  /** Records what the app handed to the host and closes activities that finished. */
  private void collect() {
    Application app = RuntimeEnvironment.getApplication();
    ShadowActivity.IntentForResult asked;
    // Drains every start the app made since the last call; lastAsked ends up as the newest.
    while ((asked = shadowOf(app).getNextStartedActivityForResult()) != null) {
      started.add(asked);
      lastAsked = asked;
    }
    // At most one toast is recorded per call, the latest, since only its text is read.
    if (ShadowToast.shownToastCount() > toasts.size()) {
      toasts.add(ShadowToast.getTextOfLatestToast());
    }
    // Walking from the top down means removing index i leaves the indices still to visit
    // unchanged.
    for (int i = stack.size() - 1; i >= 0; i--) {
      ActivityController<? extends Activity> c = stack.get(i);
      if (!c.get().isFinishing()) {
        continue;
      }
      ShadowActivity finished = shadowOf(c.get());
      c.pause().stop().destroy();
      stack.remove(i);
      // Only when the removed activity was the top (i now equals the new size) does the one below
      // receive the result and come back to the front; a finished activity lower down is just
      // dropped.
      if (i > 0 && i == stack.size()) {
        Activity caller = stack.get(i - 1).get();
        // The caller gets the finished activity's result code and data matched to the intent that
        // started it, as onActivityResult would deliver them.
        shadowOf(caller).receiveResult(c.getIntent(), finished.getResultCode(),
            finished.getResultIntent());
        stack.get(i - 1).restart().start().resume();
      }
    }
    idle(0);
  }

  private void report() {
    Application app = RuntimeEnvironment.getApplication();
    for (ShadowActivity.IntentForResult i : started) {
      // requestCode is negative for a plain startActivity, so only starts made for a result print
      // a request code.
      System.out.println("play: started " + i.intent + (i.requestCode >= 0 ? " for result "
          + i.requestCode : "") + (i.intent.getData() != null ? " data " + i.intent.getData() : ""));
    }
    for (String t : toasts) {
      System.out.println("play: toast " + t);
    }
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    for (Notification n : shadowOf(nm).getAllNotifications()) {
      System.out.println("play: notification " + n.tickerText + " / "
          + n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      System.out.println("play: dialog " + d.getClass().getName() + (d instanceof AlertDialog
          ? " " + shadowOf((AlertDialog) d).getTitle() + ": "
          + shadowOf((AlertDialog) d).getMessage() : ""));
    }
    // Only the last text message sent is read, so at most one SMS line is printed per report.
    ShadowSmsManager.TextSmsParams sms =
        shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    if (sms != null) {
      System.out.println("play: sms to " + sms.getDestinationAddress() + ": " + sms.getText());
    }
    System.out.println("play: screenshots in " + out.getAbsolutePath());
  }
}
