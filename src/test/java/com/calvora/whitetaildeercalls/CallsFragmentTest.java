/*
 * Drives the launcher activity through Robolectric and checks what the calls screen does: which
 * sound each row plays, the fawn confirmation dialog, the stop bar, timed repeats, the delay
 * fields, bookmarks kept in the "Favorites" preferences, and cleanup when the screen is left.
 * Every media player the host creates is recorded in order, and each clip reports a fixed length.
 * Tests therefore move the main looper's clock to end a play or reach a repeat, then read the
 * player's shadow state. STARTED means playing, PLAYBACK_COMPLETED means finished but kept, and
 * END means released.
 */
package com.calvora.whitetaildeercalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The jobs of the calls screen, run through the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class CallsFragmentTest {

    /** Length the host gives every clip. */
    private static final int CLIP_MS = 500;

    /**
     * One call as the screen shows it: its preference key, its sound resource, its row and
     * bookmark icon in the full list and in the favorites list, and its shown name.
     */
    private static final class Call {
        final String key;
        /**
         * row and icon belong to the full list; favoriteRow and favoriteIcon are the copies in the
         * favorites list.
         */
        final int raw, row, favoriteRow, icon, favoriteIcon;
        final String name;

        Call(String key, int raw, int row, int favoriteRow, int icon, int favoriteIcon, String name) {
            this.key = key;
            this.raw = raw;
            this.row = row;
            this.favoriteRow = favoriteRow;
            this.icon = icon;
            this.favoriteIcon = favoriteIcon;
            this.name = name;
        }

        /**
         * Three calls match: FawnBleat, FawnBleat2 and FawnDistress. These are the calls that open
         * a confirmation dialog before playing.
         */
        boolean isFawn() {
            return key.startsWith("Fawn");
        }
    }

    /**
     * Twenty-one calls in screen order. Index 0 is BuckGrunt and index 20 is FawnDistress, and
     * later tests rely on both.
     */
    private static final Call[] CALLS = {
        new Call("BuckGrunt", R.raw.whitetail_buck_grunt, R.id.playWhitetailBuckGrunt,
                R.id.playWhitetailBuckGruntFavorite, R.id.favoriteBuckGrunt,
                R.id.favoriteBuckGruntFavorite, "Buck Grunt"),
        new Call("BuckTendingGrunt", R.raw.whitetail_buck_tending_grunt,
                R.id.playWhitetailTendingGrunt, R.id.playWhitetailTendingGruntFavorite,
                R.id.favoriteBuckTendingGrunt, R.id.favoriteBuckTendingGruntFavorite,
                "Buck Tending Grunt"),
        new Call("BuckRageGrunts", R.raw.whitetail_buck_rage_grunt, R.id.playWhitetailRageGrunts,
                R.id.playWhitetailRageGruntsFavorite, R.id.favoriteBuckRageGrunt,
                R.id.favoriteBuckRageGruntFavorite, "Buck Rage Grunts"),
        new Call("BuckBawl", R.raw.whitetail_buck_bawl, R.id.playWhitetailBuckBawl,
                R.id.playWhitetailBuckBawlFavorite, R.id.favoriteBuckBawl,
                R.id.favoriteBuckBawlFavorite, "Buck Bawl"),
        new Call("BuckSocialGrunt", R.raw.whitetail_buck_social_grunt,
                R.id.playWhitetailBuckSocialGrunt, R.id.playWhitetailBuckSocialGruntFavorite,
                R.id.favoriteBuckSocialGrunt, R.id.favoriteBuckSocialGruntFavorite,
                "Buck Social Grunt"),
        new Call("BucksSparring", R.raw.whitetail_bucks_sparring, R.id.playWhitetailBucksSparring,
                R.id.playWhitetailBucksSparringFavorite, R.id.favoriteBuckSparring,
                R.id.favoriteBuckSparringFavorite, "Bucks Sparring"),
        new Call("BucksAggressiveRattling", R.raw.whitetail_buck_aggressive_rattling,
                R.id.playWhitetailBucksAggressiveRattling,
                R.id.playWhitetailBucksAggressiveRattlingFavorite,
                R.id.favoriteBuckAggressiveRattling, R.id.favoriteBuckAggressiveRattlingFavorite,
                "Bucks Aggressive Rattling"),
        new Call("BucksFighting", R.raw.whitetail_bucks_fighting, R.id.playWhitetailBucksFighting,
                R.id.playWhitetailBucksFightingFavorite, R.id.favoriteBucksFighting,
                R.id.favoriteBucksFightingFavorite, "Bucks Fighting"),
        new Call("BuckPawing", R.raw.whitetail_buck_pawing, R.id.playWhitetailBuckPawing,
                R.id.playWhitetailBuckPawingFavorite, R.id.favoriteBuckPawing,
                R.id.favoriteBuckPawingFavorite, "Buck Pawing"),
        new Call("BuckRubbingTree", R.raw.whitetail_buck_rubbing_tree,
                R.id.playWhitetailBuckRubbingTree, R.id.playWhitetailBuckRubbingTreeFavorite,
                R.id.favoriteBuckRubbingTree, R.id.favoriteBuckRubbingTreeFavorite,
                "Buck Rubbing Tree"),
        new Call("BuckSniff", R.raw.whitetail_buck_sniff, R.id.playWhitetailBuckSniff,
                R.id.playWhitetailBuckSniffFavorite, R.id.favoriteBuckSniff,
                R.id.favoriteBuckSniffFavorite, "Buck Sniff"),
        new Call("BuckWheeze", R.raw.whitetail_buck_wheeze, R.id.playWhitetailBuckWheeze,
                R.id.playWhitetailBuckWheezeFavorite, R.id.favoriteBuckWheeze,
                R.id.favoriteBuckWheezeFavorite, "Buck Wheeze"),
        new Call("DoeContact", R.raw.whitetail_doe_contact, R.id.playWhitetailDoeContact,
                R.id.playWhitetailDoeContactFavorite, R.id.favoriteDoeContact,
                R.id.favoriteDoeContactFavorite, "Doe Contact"),
        new Call("DoeGrunt", R.raw.whitetail_doe_grunt, R.id.playWhitetailDoeGrunt,
                R.id.playWhitetailDoeGruntFavorite, R.id.favoriteDoeGrunt,
                R.id.favoriteDoeGruntFavorite, "Doe Grunt"),
        new Call("DoeBreedingBellow", R.raw.whitetail_doe_breeding_bellow,
                R.id.playWhitetailDoeBreedingBellow, R.id.playWhitetailDoeBreedingBellowFavorite,
                R.id.favoriteDoeBreedingBellow, R.id.favoriteDoeBreedingBellowFavorite,
                "Doe Breeding Bellow"),
        new Call("DoeEstrusBleat", R.raw.whitetail_doe_estrus_bleat,
                R.id.playWhitetailDoeEstrusBleat, R.id.playWhitetailDoeEstrusBleatFavorite,
                R.id.favoriteDoeEstrusBleat, R.id.favoriteDoeEstrusBleatFavorite,
                "Doe Estrus Bleat"),
        new Call("DoeEstrusBleatHeavy", R.raw.whitetail_doe_estrus_bleat_heavy,
                R.id.playWhitetailDoeEstrusBleatHeavy,
                R.id.playWhitetailDoeEstrusBleatHeavyFavorite, R.id.favoriteDoeEstrusBleatHeavy,
                R.id.favoriteDoeEstrusBleatHeavyFavorite, "Doe Estrus Bleat Heavy"),
        new Call("DoeEstrusBleatMild", R.raw.whitetail_doe_estrus_bleat_mild,
                R.id.playWhitetailDoeEstrusBleatMild, R.id.playWhitetailDoeEstrusBleatMildFavorite,
                R.id.favoriteDoeEstrusBleatMild, R.id.favoriteDoeEstrusBleatMildFavorite,
                "Doe Estrus Bleat Mild"),
        new Call("FawnBleat", R.raw.whitetail_fawn_bleat, R.id.playWhitetailFawnBleat,
                R.id.playWhitetailFawnBleatFavorite, R.id.favoriteFawnBleat,
                R.id.favoriteFawnBleatFavorite, "Fawn Bleat"),
        new Call("FawnBleat2", R.raw.whitetail_fawn_bleat2, R.id.playWhitetailFawnBleat2,
                R.id.playWhitetailFawnBleat2Favorite, R.id.favoriteFawnBleat2,
                R.id.favoriteFawnBleat2Favorite, "Fawn Bleat 2"),
        new Call("FawnDistress", R.raw.whitetail_fawn_distress, R.id.playWhitetailFawnDistress,
                R.id.playWhitetailFawnDistressFavorite, R.id.favoriteFawnDistress,
                R.id.favoriteFawnDistressFavorite, "Fawn Distress"),
    };

    /**
     * Filled by the create listener in creation order, so the last entry is the newest player and
     * the list size counts every play that built a player.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<CallsActivity> controller;
    private CallsActivity activity;

    @Before
    public void hostKnowsTheClips() {
        // Every data source reports a length of CLIP_MS, so a play completes once the looper clock
        // has moved 500 ms.
        ShadowMediaPlayer.setMediaInfoProvider(
                dataSource -> new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void close() {
        // Null when a test fails before start(); closing tears the activity down, which releases
        // its player and any pending repeat.
        if(controller != null) {
            controller.close();
        }
    }

    private void start() {
        // setup() runs create, start and resume, so the fragment and its views exist on return.
        controller = Robolectric.buildActivity(CallsActivity.class).setup();
        activity = controller.get();
    }

    private static SharedPreferences favorites() {
        // The same file and keys the screen writes, so tests can preset or read bookmarks
        // directly.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Favorites",
                Context.MODE_PRIVATE);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        // Runs whatever the click posted to the main looper, so the new state is visible before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void wait(int ms) {
        // Moves the clock forward and runs every task due in that span. Clip completions and
        // repeat delays only happen here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private MediaPlayer lastPlayer() {
        return players.get(players.size() - 1);
    }

    private static State state(MediaPlayer player) {
        return shadowOf(player).getState();
    }

    private boolean stopBarShown() {
        return view(R.id.stop_wrapper).getVisibility() == View.VISIBLE;
    }

    private void assertIcons(Call call, int drawable) {
        // The full-list icon and the favorites-list icon must always agree.
        for(int id : new int[]{call.icon, call.favoriteIcon}) {
            ImageView icon = (ImageView) view(id);
            assertEquals(call.key, drawable, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    private void assertFavoriteShown(Call call, boolean favorite) {
        assertIcons(call, favorite ? R.drawable.ic_bookmark_black_36dp
                : R.drawable.ic_bookmark_outline_black_36dp);
        // A call's row in the favorites list is visible only while it is bookmarked; otherwise it
        // is GONE and takes no space.
        assertEquals(call.key, favorite ? View.VISIBLE : View.GONE,
                view(call.favoriteRow).getVisibility());
    }

    private void assertPlaceholder(boolean shown) {
        assertEquals(shown ? View.VISIBLE : View.GONE, view(R.id.noFavorites).getVisibility());
    }

    private void type(EditText field, String text) {
        // The text goes through the field's own Editable, so any input filter on the field also
        // sees this edit.
        field.getText().clear();
        field.getText().append(text);
    }

    @Test
    public void startShowsTheCallsScreen() {
        start();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content)
                instanceof CallsFragment);
        assertEquals("Calls", activity.getTitle().toString());
        // AdView.loadAd keeps the request as the view's tag, so an AdRequest here proves an ad was
        // requested.
        assertTrue(view(R.id.callsAdView).getTag() instanceof AdRequest);
        assertFalse(((CheckBox) view(R.id.repeat)).isChecked());
        assertEquals("Minutes", ((EditText) view(R.id.repeat_min)).getHint().toString());
        assertEquals("Seconds", ((EditText) view(R.id.repeat_sec)).getHint().toString());
        for(Call call : CALLS) {
            LinearLayout row = (LinearLayout) view(call.row);
            assertEquals(call.key, View.VISIBLE, row.getVisibility());
            // Each row holds the name text at child 0 and its bookmark icon at child 1.
            assertEquals(call.name, ((TextView) row.getChildAt(0)).getText().toString());
            assertEquals(view(call.icon), row.getChildAt(1));
            assertFavoriteShown(call, false);
        }
        assertPlaceholder(true);
        assertFalse(stopBarShown());
    }

    @Test
    public void fullListRowPlaysItsOwnSoundUntilItEnds() {
        start();
        MediaPlayer previous = null;
        for(Call call : CALLS) {
            // Fawn calls open a dialog first and are covered in fawnCallsAskFirst.
            if(call.isFawn()) {
                continue;
            }
            click(call.row);
            assertEquals(call.key, call.raw, shadowOf(lastPlayer()).getSourceResId());
            assertEquals(State.STARTED, state(lastPlayer()));
            assertTrue(stopBarShown());
            if(previous != null) {
                // Starting a new sound releases the previous player rather than reusing it.
                assertEquals(State.END, state(previous));
            }
            previous = lastPlayer();
        }
        // Without repeat, the final clip ends after 500 ms, its player is released and the stop
        // bar hides.
        wait(CLIP_MS);
        assertEquals(State.END, state(previous));
        assertFalse(stopBarShown());
    }

    @Test
    public void favoritesListRowPlaysTheSameSound() {
        start();
        for(Call call : CALLS) {
            if(call.isFawn()) {
                continue;
            }
            // Bookmarking first makes the call's row in the favorites list visible before it is
            // clicked.
            click(call.icon);
            click(call.favoriteRow);
            assertEquals(call.key, call.raw, shadowOf(lastPlayer()).getSourceResId());
            assertEquals(State.STARTED, state(lastPlayer()));
        }
    }

    @Test
    public void fawnCallsAskFirst() {
        start();
        for(Call call : CALLS) {
            if(!call.isFawn()) {
                continue;
            }
            for(int row : new int[]{call.row, call.favoriteRow}) {
                int created = players.size();
                click(row);
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                assertEquals("Are you sure?", shadowOf(dialog).getTitle().toString());
                // No player is built while the question is open.
                assertEquals(created, players.size());
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertFalse(dialog.isShowing());
                // The negative button closes the dialog and plays nothing.
                assertEquals(created, players.size());

                click(row);
                ShadowAlertDialog.getLatestAlertDialog()
                        .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // The positive button builds exactly one player, for this call's sound.
                assertEquals(created + 1, players.size());
                assertEquals(call.key, call.raw, shadowOf(lastPlayer()).getSourceResId());
                assertEquals(State.STARTED, state(lastPlayer()));
            }
        }
    }

    @Test
    public void stopEndsTheSoundAndAnyPendingRepeat() {
        start();
        click(R.id.playWhitetailBuckGrunt);
        click(R.id.stop_button);
        assertEquals(State.END, state(lastPlayer()));
        assertFalse(stopBarShown());

        click(R.id.repeat);
        // With minutes blank and seconds at 2, the delay is 2000 ms.
        type((EditText) view(R.id.repeat_sec), "2");
        click(R.id.playWhitetailBuckGrunt);
        wait(CLIP_MS);
        // Between plays the stop bar stays shown, so a pending repeat can be stopped.
        assertTrue(stopBarShown());
        click(R.id.stop_button);
        assertEquals(State.END, state(lastPlayer()));
        assertFalse(stopBarShown());
        wait(5000);
        assertEquals(State.END, state(lastPlayer()));
        // Waiting 5 s, far past the 2 s delay, built no third player and left the old one
        // released, so stop also cancelled the queued replay.
        assertEquals(2, players.size());
    }

    @Test
    public void repeatWaitsTheTypedDelayUntilUnchecked() {
        start();
        EditText minutes = (EditText) view(R.id.repeat_min);
        EditText seconds = (EditText) view(R.id.repeat_sec);
        click(R.id.repeat);
        type(minutes, "0");
        type(seconds, "2");
        click(R.id.playWhitetailDoeGrunt);
        MediaPlayer player = lastPlayer();
        // The clock is 500 ms of play, then 1999 ms still completed, then 1 ms more and the same
        // player starts again. That shows the 2000 ms delay counts from completion, and each
        // repeat reuses the one player.
        for(int round = 0; round < 2; round++) {
            wait(CLIP_MS);
            assertEquals(State.PLAYBACK_COMPLETED, state(player));
            assertTrue(stopBarShown());
            wait(1999);
            assertEquals(State.PLAYBACK_COMPLETED, state(player));
            wait(1);
            assertEquals(State.STARTED, state(player));
        }
        // Typed while it plays: applies at this play's end.
        type(minutes, "1");
        // Minutes at 1 with blank seconds gives 60000 ms, so a blank field counts as zero.
        seconds.getText().clear();
        wait(CLIP_MS);
        wait(59999);
        assertEquals(State.PLAYBACK_COMPLETED, state(player));
        wait(1);
        assertEquals(State.STARTED, state(player));
        // Both blank: replays at once.
        minutes.getText().clear();
        // A zero delay replays on completion with no wait.
        wait(CLIP_MS);
        assertEquals(State.STARTED, state(player));
        // Unchecked while it plays: this play is the last.
        click(R.id.repeat);
        wait(CLIP_MS);
        assertEquals(State.END, state(player));
        assertFalse(stopBarShown());
        // One player served every round, so a repeat never builds a new one.
        assertEquals(1, players.size());
    }

    @Test
    public void delayFieldsTakeWholeNumbersFromZeroToSixty() {
        start();
        for(int id : new int[]{R.id.repeat_min, R.id.repeat_sec}) {
            EditText field = (EditText) view(id);
            // Each edit is judged by the whole text it would leave. "6" passes, but "61" is above
            // 60, so the field keeps "6".
            field.append("6");
            assertEquals("6", field.getText().toString());
            field.append("1");
            assertEquals("6", field.getText().toString());
            field.append("0");
            assertEquals("60", field.getText().toString());
            // "601" is out of range, and "a", "-" and " " are not all digits, so each append is
            // refused.
            for(String refused : new String[]{"1", "a", "-", " "}) {
                field.append(refused);
                assertEquals("60", field.getText().toString());
            }
            // "-60" contains a non-digit, so the insert is refused.
            field.getText().insert(0, "-");
            assertEquals("60", field.getText().toString());
            field.getText().delete(0, 1);
            // Deleting from "60" leaves "0", which is in range; deleting again leaves an empty
            // field, which is always accepted.
            assertEquals("0", field.getText().toString());
            field.getText().delete(0, 1);
            assertEquals("", field.getText().toString());
        }
    }

    @Test
    public void bookmarkIconTogglesTheFavoriteInBothLists() {
        start();
        for(Call call : CALLS) {
            click(call.icon);
            assertFavoriteShown(call, true);
            assertPlaceholder(false);
            // Each bookmark is saved under the call's key, and unbookmarking writes false rather
            // than removing the key.
            assertTrue(call.key, favorites().getBoolean(call.key, false));
            click(call.favoriteIcon);
            assertFavoriteShown(call, false);
            assertPlaceholder(true);
            assertFalse(call.key, favorites().getBoolean(call.key, true));
        }
        // The placeholder shows only when no call is bookmarked, so removing one of two bookmarks
        // keeps it hidden.
        click(CALLS[0].icon);
        click(CALLS[20].icon);
        click(CALLS[0].favoriteIcon);
        assertPlaceholder(false);
        assertFavoriteShown(CALLS[20], true);
    }

    @Test
    public void savedFavoritesShowOnStart() {
        // commit() writes synchronously, so the values are in place before the activity reads them
        // in start().
        SharedPreferences.Editor editor = favorites().edit();
        for(Call call : CALLS) {
            editor.putBoolean(call.key, true);
        }
        editor.commit();
        start();
        for(Call call : CALLS) {
            assertFavoriteShown(call, true);
        }
        assertPlaceholder(false);
        // Each close ends the activity, so the next start() builds a fresh screen that rereads the
        // preferences.
        controller.close();

        // Only BuckGrunt saved: its row shows, others stay hidden, and the placeholder hides for a
        // single bookmark.
        favorites().edit().clear().putBoolean("BuckGrunt", true).commit();
        start();
        assertFavoriteShown(CALLS[0], true);
        assertFavoriteShown(CALLS[20], false);
        assertPlaceholder(false);
        controller.close();

        favorites().edit().clear().commit();
        start();
        for(Call call : CALLS) {
            assertFavoriteShown(call, false);
        }
        assertPlaceholder(true);
    }

    @Test
    public void homeIsConsumedAndGoesNowhereWithoutAParent() {
        start();
        // The home item is reported as handled, yet it starts no activity and does not finish this
        // one.
        assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL,
                new RoboMenuItem(android.R.id.home)));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // Any other item id is left unhandled.
        assertFalse(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL,
                new RoboMenuItem(R.id.repeat)));
        // The action bar shows no up arrow.
        assertEquals(0, activity.getActionBar().getDisplayOptions()
                & ActionBar.DISPLAY_HOME_AS_UP);
    }

    @Test
    public void leavingTheScreenStopsSoundAndRepeat() {
        start();
        click(R.id.playWhitetailBuckBawl);
        // Destroying the screen while a clip plays releases the player.
        controller.pause().stop().destroy();
        assertEquals(State.END, state(lastPlayer()));

        start();
        click(R.id.repeat);
        type((EditText) view(R.id.repeat_sec), "2");
        click(R.id.playWhitetailBuckBawl);
        wait(CLIP_MS);
        assertEquals(State.PLAYBACK_COMPLETED, state(lastPlayer()));
        // Leaving during a repeat delay: after destroy, 5 s more neither replays the clip nor
        // builds a player, so the pending repeat was cancelled too.
        activity.finish();
        controller.pause().stop().destroy();
        assertEquals(State.END, state(lastPlayer()));
        wait(5000);
        assertEquals(State.END, state(lastPlayer()));
        assertEquals(2, players.size());
    }
}
