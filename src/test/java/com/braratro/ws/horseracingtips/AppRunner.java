package com.braratro.ws.horseracingtips;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ContentHandler;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs the app in Robolectric for the tests and the Launcher: points the data URLs at a server,
 * starts activities, finishes their downloads, taps and reads the screen.
 */
public class AppRunner {

	/** Paths the loopback server was asked for, and replies that replace a file of stubs/www. */
	public static List<String> Requests = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Keys are request paths such as "/Race.json". A reply is checked before any file on disk.
	 */
	public static Map<String, String> Replies = new HashMap<String, String>();
	private static HttpServer server;
	private static PausedExecutorService executor;

	static {
		// As on Android, URL.getContent() of an image hands back its stream; the JDK's own
		// handlers would decode it to an ImageProducer. The factory is set once per JVM.
		try {
			// Returning null for non-image types leaves them to the JDK's default handlers.
			URLConnection.setContentHandlerFactory(mime -> !mime.startsWith("image/") ? null : new ContentHandler() {
				@Override
				public Object getContent(URLConnection connection) throws IOException {
					return connection.getInputStream();
				}
			});
		} catch (Error alreadySet) {
		}
	}

	/** Serves stubs/www on a loopback port; a missing file answers 404 with a text body. */
	public static String startServer() throws Exception {
		// Port 0 lets the system pick a free port. The returned base URL carries whatever port was
		// chosen.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			Requests.add(path);
			Path file = Paths.get(System.getProperty("www.dir"), path);
			byte[] body = "not found".getBytes();
			int code = 404;
			if (Replies.containsKey(path)) {
				body = Replies.get(path).getBytes("UTF-8");
				code = 200;
			} else if (Files.isRegularFile(file)) {
				body = Files.readAllBytes(file);
				code = 200;
			}
			String type = URLConnection.guessContentTypeFromName(path);
			exchange.getResponseHeaders().set("Content-Type", type != null ? type : "text/plain");
			exchange.sendResponseHeaders(code, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public static void stopServer() {
		if (server != null) server.stop(0);
		server = null;
	}

	/** Points every data and image URL of GlobalVar at base and resets the state a run relies on. */
	public static void pointAt(String base) {
		// Every fallback source points at the same file, so any source the app tries gets the same
		// data. Tests that need a failing source override one URL after this call.
		GlobalVar.RaceJson_API = GlobalVar.RaceJson_API_SITE = GlobalVar.RaceJson_API_SITE2 = GlobalVar.RaceJson_API_MAIN
				= GlobalVar.RaceJson_API_DRIVE = GlobalVar.RaceJson_API_MS = base + "/Race.json";
		GlobalVar.RaceHeaderJson_API = GlobalVar.RaceHeaderJson_API_SITE = GlobalVar.RaceHeaderJson_API_SITE2 = GlobalVar.RaceHeaderJson_API_MAIN
				= GlobalVar.RaceHeaderJson_API_DRIVE = GlobalVar.RaceHeaderJson_API_MS = base + "/RaceHeader.json";
		GlobalVar.RaceJson_EN_ST = GlobalVar.RaceJson_EN_ND = GlobalVar.RaceJson_EN_RD = base + "/RaceEN.json";
		GlobalVar.RaceHeaderJson_EN_ST = GlobalVar.RaceHeaderJson_EN_ND = GlobalVar.RaceHeaderJson_EN_RD = base + "/RaceHeaderEN.json";
		GlobalVar.URL_HorsePhoto = base + "/Horse/%s_L.jpg";
		GlobalVar.URL_HorseColor = base + "/RaceColor/%s.gif";
		GlobalVar.isRaceJsonUpdate = true;
		GlobalVar.showAdmobBanner = true;
		GlobalVar.GoBackPageID = 0;
		GlobalVar.TipHorse = null;
		GlobalVar.TipSrc = 0;
		GlobalVar.AppTitle = "";
		GlobalVar.RaceDate = "";
		// Replies are cleared here, so a test must add its replies after pointAt, which means in
		// the test body since pointAt runs in @Before.
		Requests.clear();
		Replies.clear();
	}

	public static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// Each start gets a fresh paused executor. AsyncTasks queue up until settle runs them, so
		// the activity is returned only after its downloads have finished.
		executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		T act = Robolectric.buildActivity(cls, intent).setup().get();
		settle();
		return act;
	}

	/** Finishes the background downloads and everything they post to the main thread. */
	public static void settle() {
		// Download results are posted to the main looper, so runAll must come first. Main-thread
		// posts delayed beyond 100 ms are left unrun.
		if (executor != null) executor.runAll();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** The activity that act started last, started in turn, or act when it started none. */
	public static Activity follow(Activity act) {
		// Robolectric removes the intent from the queue, so a second follow with nothing new
		// started returns act.
		Intent next = shadowOf(act).getNextStartedActivity();
		if (next == null) return act;
		try {
			// Only explicit intents can be followed, because the class is taken from the intent's
			// component.
			return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Taps "menu", "back", a view's id name or a visible text, then settles. */
	public static void tap(Activity act, String target) {
		if (target.equals("menu")) {
			// This builds a fresh menu and selects only its first item. The tests expect that item
			// to open the menu dialog, whose rows are then tapped by their text.
			RoboMenu menu = new RoboMenu(act);
			act.onCreateOptionsMenu(menu);
			act.onOptionsItemSelected(menu.getItem(0));
		} else if (target.equals("back")) {
			// A down and an up are sent as a pair, the way a real key press arrives.
			act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		} else {
			View v = find(act, target);
			if (v == null) throw new IllegalArgumentException("nothing to tap: " + target);
			click(v);
		}
		settle();
	}

	/** Top dialog first, then the activity: a view with that id name or that visible text. */
	public static View find(Activity act, String target) {
		// getIdentifier returns 0 for an unknown id name, and then only text is matched. Within
		// each root, an id match wins over a text match.
		int id = act.getResources().getIdentifier(target, "id", act.getPackageName());
		List<View> roots = new ArrayList<View>();
		// Inserting at 0 puts the newest dialog first, so the top dialog is searched before older
		// dialogs and the activity.
		for (Dialog d : showing()) roots.add(0, d.getWindow().getDecorView());
		roots.add(act.getWindow().getDecorView());
		for (View root : roots) {
			View v = id != 0 ? root.findViewById(id) : null;
			if (v == null) v = findText(root, target);
			if (v != null) return v;
		}
		return null;
	}

	private static View findText(View v, String text) {
		// A view that is not visible is skipped together with everything beneath it.
		if (v.getVisibility() != View.VISIBLE) return null;
		// The text is trimmed before comparing, so a label shown as " abc" matches the target
		// "abc".
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View found = findText(g.getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Clicks the view, or the nearest parent or list row that takes the click. */
	public static void click(View v) {
		while (v != null) {
			// List rows go through performItemClick so the AdapterView's item listener fires. This
			// check comes before the view's own click listeners.
			if (v.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) v.getParent();
				int pos = list.getPositionForView(v);
				list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
				return;
			}
			if (v.hasOnClickListeners()) {
				v.performClick();
				return;
			}
			// The climb stops at the root, whose parent is not a View. If nothing on the way takes
			// the click, nothing happens.
			v = v.getParent() instanceof View ? (View) v.getParent() : null;
		}
	}

	/** The title, then each visible text of the activity and of each showing dialog. */
	public static String screen(Activity act) {
		StringBuilder sb = new StringBuilder("[" + act.getClass().getSimpleName() + "] " + act.getTitle() + "\n");
		// Marks an activity that has finished, for example after a leave or exit action.
		if (act.isFinishing()) sb.append("(finished)\n");
		texts(act.getWindow().getDecorView(), sb);
		for (Dialog d : showing()) {
			sb.append("-- dialog --\n");
			texts(d.getWindow().getDecorView(), sb);
		}
		return sb.toString();
	}

	/** Dialogs now showing, oldest first; a dialog shown again is listed once. */
	public static Set<Dialog> showing() {
		// getShownDialogs also returns dismissed dialogs and can list one twice. The isShowing
		// filter drops dismissed ones, and the LinkedHashSet keeps one entry each in first-shown
		// order.
		Set<Dialog> shown = new LinkedHashSet<Dialog>();
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing()) shown.add(d);
		return shown;
	}

	private static void texts(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) return;
		// Empty texts are left out. Non-empty texts are printed as they are, without trimming.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			sb.append(((TextView) v).getText()).append("\n");
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), sb);
		}
	}
}
