/*
 * Drives MainActivity under Robolectric through its game of nine colored buttons and a second grid
 * that gains a cell per correct tap. Each test starts from a freshly set-up activity and idles the
 * main looper so posted work runs. Helpers compare cell background colors with the COLORS table
 * and simulate button taps, while tests read and set the activity's target, step and recLen fields
 * directly.
 */
package bradalia.ninebutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Button i is expected to show COLORS[i] at start, and target indexes this same table.
     */
    private static final int[] COLORS = {R.color.yellow, R.color.orange, R.color.red, R.color.purple,
            R.color.black, R.color.green, R.color.pink, R.color.gray, R.color.blue};
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        Context context = RuntimeEnvironment.getApplication();
        // setup() runs create, start and resume on the activity launched with the package's launch
        // intent.
        controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        activity = controller.get();
        ShadowLooper.idleMainLooper();
    }

    private GridView grid(int id) {
        return activity.findViewById(id);
    }

    private void assertCell(int gridId, int position, int colorIndex) {
        // The cast requires a ColorDrawable background, and getChildAt needs the grid's children
        // to be laid out.
        int color = ((ColorDrawable) grid(gridId).getChildAt(position).getBackground()).getColor();
        assertEquals(activity.getResources().getColor(COLORS[colorIndex]), color);
    }

    private void tap(int position) {
        // A null view with position used as both position and id fires the grid's item-click
        // listener.
        grid(R.id.ButtonView).performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startShowsNineButtonsAndOneCell() {
        assertEquals(9, grid(R.id.ButtonView).getChildCount());
        for (int p = 0; p < 9; p++) {
            assertCell(R.id.ButtonView, p, p);
        }
        assertEquals(1, grid(R.id.grid_MainActivity).getChildCount());
        assertCell(R.id.grid_MainActivity, 0, activity.target);
    }

    @Test
    public void correctTapAddsCellAndWrongTapRestarts() {
        tap(activity.target);
        assertEquals(2, grid(R.id.grid_MainActivity).getChildCount());
        assertCell(R.id.grid_MainActivity, 1, activity.target);
        tap(activity.target);
        // (target + 1) % 9 always differs from target, e.g. target 8 gives 0, so this tap is
        // wrong.
        tap((activity.target + 1) % 9);
        assertEquals(1, grid(R.id.grid_MainActivity).getChildCount());
        assertCell(R.id.grid_MainActivity, 0, activity.target);
        // After a restart step is 1, matching the single cell.
        assertEquals(1, activity.step);
    }

    @Test
    public void timerCountsOneASecondAlsoAfterRestart() {
        tap(activity.target);
        tap(activity.target);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(3, activity.recLen);
        tap((activity.target + 1) % 9);
        tap(activity.target);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The restart does not reset the count: 3 seconds plus 5 more gives 8.
        assertEquals(8, activity.recLen);
        controller.pause().stop().destroy();
        // Once the activity is destroyed, further idle time must not advance recLen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(8, activity.recLen);
    }

    @Test
    public void correctTapAtEightyEndsGame() {
        // Setting step to 80 lets the next correct tap end the game, and the dialog must report
        // recLen as the time.
        activity.step = 1;
        tap(activity.target);
        activity.step = 80;
        activity.recLen = 42;
        tap(activity.target);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("游戏结束", shadowOf(dialog).getTitle().toString());
        assertEquals("用时42秒", shadowOf(dialog).getMessage().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The timer stops at game end, so recLen stays 42.
        assertEquals(42, activity.recLen);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onClickRebuildsButtons() {
        Object buttons = grid(R.id.ButtonView).getAdapter();
        // onClick with a null view must install a new button adapter while keeping the color order
        // and game play.
        activity.onClick(null);
        ShadowLooper.idleMainLooper();
        assertNotSame(buttons, grid(R.id.ButtonView).getAdapter());
        assertCell(R.id.ButtonView, 8, 8);
        tap(activity.target);
        assertEquals(2, grid(R.id.grid_MainActivity).getChildCount());
    }
}
