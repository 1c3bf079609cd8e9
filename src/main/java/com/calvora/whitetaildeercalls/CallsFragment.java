/*
 * Builds a screen of 21 whitetail deer calls and plays the chosen sound through one MediaPlayer.
 * Each call has a play row in the main list, a copy of that row in a favorites section, a bookmark
 * icon beside each, and a boolean flag saved in a private SharedPreferences file under a fixed
 * key. onCreateView loads every flag and lets favoriteSetup paint the icons and rows; afterwards
 * each bookmark click goes through favorite and then noFavoritesReset. play always calls stop
 * first, so an older player and repeat timer are cleared before a new one starts. When the repeat
 * box is checked, each completion starts a CountDownTimer that restarts the same player after the
 * typed minutes and seconds, and three fawn calls ask for confirmation in a dialog before they
 * play.
 */
package com.calvora.whitetaildeercalls;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

/**
 * All view references and favorite flags are instance fields, so the anonymous listeners built in
 * onCreateView share state with stop, play, favorite, favoriteSetup and noFavoritesReset, and they
 * see later changes to that state.
 */
public class CallsFragment extends Fragment {

    /**
     * The single active player. stop releases it and sets it to null, and play assigns a new one
     * only after calling stop. During a repeat wait it is kept alive and unreleased so the timer
     * can start it again.
     */
    private MediaPlayer mPlayer;

    private static final String TAG = "Calls";

    private CheckBox mRepeat;
    private EditText mRepeatMinutes;
    private EditText mRepeatSeconds;
    /**
     * Mirrors the repeat checkbox. It is read only in the completion listener, so toggling it
     * changes what happens at the next end of playback.
     */
    private boolean repeat = false;
    /**
     * Minutes text as typed, or "0" when the box is blank or holds only spaces, so the
     * Integer.parseInt call in play never receives an empty string.
     */
    private String repeatMin = "0";
    /**
     * Seconds text, kept under the same blank-means-"0" rule as repeatMin.
     */
    private String repeatSec = "0";
    /**
     * Parsed copies of the two strings. They are overwritten each time playback completes with
     * repeat on, so they only hold the values used for the latest wait.
     */
    private int repeatMinInt;
    private int repeatSecInt;
    /**
     * The most recent repeat timer. stop cancels it, but the reference is not cleared, so it can
     * point at a timer that has already finished.
     */
    private CountDownTimer timer;
    private Button mStopButton;
    /**
     * Holds the stop button. play shows it and stop hides it.
     */
    private LinearLayout mStopWrapper;

    /**
     * Placeholder that noFavoritesReset shows when all 21 favorite flags are false and hides
     * otherwise.
     */
    private LinearLayout mNoFavorites;
    /**
     * Each call uses four views and a flag: its main-list row, its favorites-section row, a
     * bookmark icon for each row, and a boolean. The same pattern repeats for all 21 calls below.
     */
    private LinearLayout mPlayWhitetailBuckGrunt;
    private LinearLayout mPlayWhitetailBuckGruntFavorite;
    /**
     * Mirrors the "BuckGrunt" preference key. It is loaded in onCreateView before favoriteSetup
     * runs, and afterwards it changes only through the value favorite returns.
     */
    private boolean buckGruntIsFavorite = false;
    private LinearLayout mPlayWhitetailBuckTendingGrunt;
    private LinearLayout mPlayWhitetailBuckTendingGruntFavorite;
    private boolean buckTendingGruntIsFavorite = false;
    private LinearLayout mPlayWhitetailBuckRageGrunts;
    private LinearLayout mPlayWhitetailBuckRageGruntsFavorite;
    private boolean buckRageGruntsIsFavorite = false;
    private LinearLayout mPlayWhitetailBuckBawl;
    private LinearLayout mPlayWhitetailBuckBawlFavorite;
    private boolean buckBawlIsFavorite = false;
    private LinearLayout mPlayWhitetailBuckSocialGrunt;
    private LinearLayout mPlayWhitetailBuckSocialGruntFavorite;
    private boolean buckSocialGruntIsFavorite = false;
    private LinearLayout mPlayWhitetailBucksSparring;
    private LinearLayout mPlayWhitetailBucksSparringFavorite;
    /**
     * Its preference key is "BucksSparring", not a string built from this field name. The key
     * passed in onCreateView and the one passed to favorite must stay identical.
     */
    private boolean buckSparringIsFavorite = false;
    private LinearLayout mPlayWhitetailBucksAggressiveRattling;
    private LinearLayout mPlayWhitetailBucksAggressiveRattlingFavorite;
    /**
     * Stored under the key "BucksAggressiveRattling". The sound resource for the same call is
     * named differently, so renaming one string does not affect the other.
     */
    private boolean buckAggressiveRattlingIsFavorite = false;
    private LinearLayout mPlayWhitetailBucksFighting;
    private LinearLayout mPlayWhitetailBucksFightingFavorite;
    /**
     * Stored under "BucksFighting". That key is used both when the flag is loaded and when it is
     * toggled.
     */
    private boolean bucksFightingIsFavorite = false;
    private LinearLayout mPlayWhitetailBuckPawing;
    private LinearLayout mPlayWhitetailBuckPawingFavorite;
    private boolean buckPawingIsFavorite = false;
    private LinearLayout mPlayWhitetailBuckRubbingTree;
    private LinearLayout mPlayWhitetailBuckRubbingTreeFavorite;
    private boolean buckRubbingTreeIsFavorite = false;
    private LinearLayout mPlayWhitetailBuckSniff;
    private LinearLayout mPlayWhitetailBuckSniffFavorite;
    private boolean buckSniffIsFavorite = false;
    private LinearLayout mPlayWhitetailBuckWheeze;
    private LinearLayout mPlayWhitetailBuckWheezeFavorite;
    private boolean buckWheezeIsFavorite = false;
    private LinearLayout mPlayWhitetailDoeContact;
    private LinearLayout mPlayWhitetailDoeContactFavorite;
    private boolean doeContactIsFavorite = false;
    private LinearLayout mPlayWhitetailDoeGrunt;
    private LinearLayout mPlayWhitetailDoeGruntFavorite;
    private boolean doeGruntIsFavorite = false;
    private LinearLayout mPlayWhitetailDoeBreedingBellow;
    private LinearLayout mPlayWhitetailDoeBreedingBellowFavorite;
    private boolean doeBreedingBellowIsFavorite = false;
    private LinearLayout mPlayWhitetailDoeEstrusBleat;
    private LinearLayout mPlayWhitetailDoeEstrusBleatFavorite;
    private boolean doeEstrusBleatIsFavorite = false;
    private LinearLayout mPlayWhitetailDoeEstrusBleatHeavy;
    private LinearLayout mPlayWhitetailDoeEstrusBleatHeavyFavorite;
    private boolean doeEstrusBleatHeavyIsFavorite = false;
    private LinearLayout mPlayWhitetailDoeEstrusBleatMild;
    private LinearLayout mPlayWhitetailDoeEstrusBleatMildFavorite;
    private boolean doeEstrusBleatMildIsFavorite = false;
    private LinearLayout mPlayWhitetailFawnBleat;
    private LinearLayout mPlayWhitetailFawnBleatFavorite;
    /**
     * Flag for the first fawn bleat. Its play rows ask for confirmation, but its bookmark icons
     * toggle with no dialog, just like the other calls.
     */
    private boolean fawnBleatIsFavorite = false;
    private LinearLayout mPlayWhitetailFawnBleat2;
    private LinearLayout mPlayWhitetailFawnBleat2Favorite;
    private boolean fawnBleat2IsFavorite = false;
    private LinearLayout mPlayWhitetailFawnDistress;
    private LinearLayout mPlayWhitetailFawnDistressFavorite;
    /**
     * Last of the 21 flags. The all-false checks in favoriteSetup and noFavoritesReset list every
     * one of them, so a new call needs its flag added to both checks.
     */
    private boolean fawnDistressIsFavorite = false;

    /**
     * Bookmark icons come in pairs: the plain name sits beside the main-list row and the
     * Favorite-suffixed name beside the favorites-section row. favorite and favoriteSetup always
     * give both icons of a pair the same drawable.
     */
    private ImageView mFavoriteBuckGrunt;
    private ImageView mFavoriteBuckGruntFavorite;
    private ImageView mFavoriteBuckTendingGrunt;
    private ImageView mFavoriteBuckTendingGruntFavorite;
    private ImageView mFavoriteBuckRageGrunts;
    private ImageView mFavoriteBuckRageGruntsFavorite;
    private ImageView mFavoriteBuckBawl;
    private ImageView mFavoriteBuckBawlFavorite;
    private ImageView mFavoriteBuckSocialGrunt;
    private ImageView mFavoriteBuckSocialGruntFavorite;
    private ImageView mFavoriteBucksSparring;
    private ImageView mFavoriteBucksSparringFavorite;
    private ImageView mFavoriteBucksAggressiveRattling;
    private ImageView mFavoriteBucksAggressiveRattlingFavorite;
    private ImageView mFavoriteBucksFighting;
    private ImageView mFavoriteBucksFightingFavorite;
    private ImageView mFavoriteBuckPawing;
    private ImageView mFavoriteBuckPawingFavorite;
    private ImageView mFavoriteBuckRubbingTree;
    private ImageView mFavoriteBuckRubbingTreeFavorite;
    private ImageView mFavoriteBuckSniff;
    private ImageView mFavoriteBuckSniffFavorite;
    private ImageView mFavoriteBuckWheeze;
    private ImageView mFavoriteBuckWheezeFavorite;
    private ImageView mFavoriteDoeContact;
    private ImageView mFavoriteDoeContactFavorite;
    private ImageView mFavoriteDoeGrunt;
    private ImageView mFavoriteDoeGruntFavorite;
    private ImageView mFavoriteDoeBreedingBellow;
    private ImageView mFavoriteDoeBreedingBellowFavorite;
    private ImageView mFavoriteDoeEstrusBleat;
    private ImageView mFavoriteDoeEstrusBleatFavorite;
    private ImageView mFavoriteDoeEstrusBleatHeavy;
    private ImageView mFavoriteDoeEstrusBleatHeavyFavorite;
    private ImageView mFavoriteDoeEstrusBleatMild;
    private ImageView mFavoriteDoeEstrusBleatMildFavorite;
    private ImageView mFavoriteFawnBleat;
    private ImageView mFavoriteFawnBleatFavorite;
    private ImageView mFavoriteFawnBleat2;
    private ImageView mFavoriteFawnBleat2Favorite;
    private ImageView mFavoriteFawnDistress;
    private ImageView mFavoriteFawnDistressFavorite;

    /**
     * Opened in onCreateView before any flag is read. favorite writes through it, so it must be
     * set before any bookmark can be clicked.
     */
    SharedPreferences mSharedPreferences;
    /**
     * Used as the SharedPreferences file name. All 21 flags are stored in this one file.
     */
    String favoritesTag = "Favorites";

    /**
     * Sets the activity title and turns on the options menu. Without setHasOptionsMenu,
     * onOptionsItemSelected would not receive the Up button press.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle(R.string.calls);
        setHasOptionsMenu(true);
    }

    /**
     * Inflates the layout and binds every view. It then restores the saved favorites and attaches
     * all click, text and checkbox listeners before returning the root view.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){

        // attachToRoot is false because the fragment machinery adds the returned view to its
        // container itself.
        View view = inflater.inflate(R.layout.calls_fragment, container, false);

        // Opened first because the flag loads and favoriteSetup calls further down read from it.
        mSharedPreferences = getActivity().getSharedPreferences(favoritesTag,
                Context.MODE_PRIVATE);

        // getActionBar only exists from Honeycomb on. Older devices skip the Up button setup
        // completely.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Show the Up button in the action bar.
            if(NavUtils.getParentActivityName(getActivity()) != null) {
                // The Up arrow appears only when the activity declares a parent.
                // onOptionsItemSelected applies the same test before navigating.
                getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }

        // The ad banner is loaded each time the view is created. Its request is built with one
        // test device ID added.
        AdView adView = (AdView) view.findViewById(R.id.callsAdView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID").build();
        adView.loadAd(adRequest);

        // The checkbox drives the repeat field through the listener below; nothing else in this
        // class reads the checkbox directly.
        mRepeat = (CheckBox) view.findViewById(R.id.repeat);
        // Changes on a user toggle, and when a recreated view restores the box as checked.
        mRepeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A change here only affects the next completion. A repeat timer already counting
                // down keeps running until it fires or stop cancels it.
                repeat = isChecked;
            }
        });

        mRepeatMinutes = (EditText) view.findViewById(R.id.repeat_min);
        // InputFilterMinMax is given the bounds "0" and "60" for the minutes box, which limits
        // what typing can put into repeatMin.
        mRepeatMinutes.setFilters(new InputFilter[]{new InputFilterMinMax("0", "60")});
        // Reads any text present at inflation. Text restored later by the framework reaches
        // repeatMin through the watcher added next.
        if(mRepeatMinutes.getText().toString().trim().length() == 0) {
            repeatMin = "0";
        } else {
            repeatMin = mRepeatMinutes.getText().toString();
        }
        // Only onTextChanged does any work. It reads the EditText's full current text rather than
        // the changed span, so repeatMin always holds the whole value.
        mRepeatMinutes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // A box cleared by the user maps back to "0". For example, deleting "5" leaves
                // repeatMin as "0" rather than an empty string.
                if(mRepeatMinutes.getText().toString().trim().length() == 0) {
                    repeatMin = "0";
                } else {
                    repeatMin = mRepeatMinutes.getText().toString();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mRepeatSeconds = (EditText) view.findViewById(R.id.repeat_sec);
        // The seconds box uses the same 0 and 60 bounds, so 60 seconds can be entered. For
        // example, 1 minute and 60 seconds gives a 120 second wait.
        mRepeatSeconds.setFilters(new InputFilter[]{new InputFilterMinMax("0", "60")});
        // Same initial read as for the minutes box, so repeatSec is never left as an empty string.
        if(mRepeatSeconds.getText().toString().trim().length() == 0) {
            repeatSec = "0";
        } else {
            repeatSec = mRepeatSeconds.getText().toString();
        }
        // Keeps repeatSec in step with the seconds box on every edit, under the same
        // blank-means-"0" rule.
        mRepeatSeconds.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if(mRepeatSeconds.getText().toString().trim().length() == 0) {
                    repeatSec = "0";
                } else {
                    repeatSec = mRepeatSeconds.getText().toString();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Bound before any favoriteSetup call, because favoriteSetup shows or hides this
        // placeholder.
        mNoFavorites = (LinearLayout) view.findViewById(R.id.noFavorites);

        // All 84 row and icon lookups must finish before the favoriteSetup calls and listener
        // attachments below, since both use these fields.
        mPlayWhitetailBuckGrunt = (LinearLayout) view.findViewById(R.id.playWhitetailBuckGrunt);
        mPlayWhitetailBuckGruntFavorite = (LinearLayout)
                view.findViewById(R.id.playWhitetailBuckGruntFavorite);
        mFavoriteBuckGrunt = (ImageView) view.findViewById(R.id.favoriteBuckGrunt);
        mFavoriteBuckGruntFavorite = (ImageView) view.findViewById(
                R.id.favoriteBuckGruntFavorite);

        // These layout IDs leave out "Buck", unlike the field names. The lookups go by the IDs as
        // written.
        mPlayWhitetailBuckTendingGrunt =
                (LinearLayout) view.findViewById(R.id.playWhitetailTendingGrunt);
        mPlayWhitetailBuckTendingGruntFavorite =
                (LinearLayout) view.findViewById(R.id.playWhitetailTendingGruntFavorite);
        mFavoriteBuckTendingGrunt =
                (ImageView) view.findViewById(R.id.favoriteBuckTendingGrunt);
        mFavoriteBuckTendingGruntFavorite =
                (ImageView) view.findViewById(R.id.favoriteBuckTendingGruntFavorite);

        mPlayWhitetailBuckRageGrunts =
                (LinearLayout) view.findViewById(R.id.playWhitetailRageGrunts);
        mPlayWhitetailBuckRageGruntsFavorite =
                (LinearLayout) view.findViewById(R.id.playWhitetailRageGruntsFavorite);
        // This icon ID is singular ("RageGrunt") while the field is plural; the binding pairs them
        // as written here.
        mFavoriteBuckRageGrunts =
                (ImageView) view.findViewById(R.id.favoriteBuckRageGrunt);
        mFavoriteBuckRageGruntsFavorite =
                (ImageView) view.findViewById(R.id.favoriteBuckRageGruntFavorite);

        mPlayWhitetailBuckBawl = (LinearLayout) view.findViewById(R.id.playWhitetailBuckBawl);
        mPlayWhitetailBuckBawlFavorite =
                (LinearLayout) view.findViewById(R.id.playWhitetailBuckBawlFavorite);
        mFavoriteBuckBawl = (ImageView) view.findViewById(R.id.favoriteBuckBawl);
        mFavoriteBuckBawlFavorite =
                (ImageView) view.findViewById(R.id.favoriteBuckBawlFavorite);

        mPlayWhitetailBuckSocialGrunt =
                (LinearLayout) view.findViewById(R.id.playWhitetailBuckSocialGrunt);
        mPlayWhitetailBuckSocialGruntFavorite =
                (LinearLayout) view.findViewById(R.id.playWhitetailBuckSocialGruntFavorite);
        mFavoriteBuckSocialGrunt =
                (ImageView) view.findViewById(R.id.favoriteBuckSocialGrunt);
        mFavoriteBuckSocialGruntFavorite =
                (ImageView) view.findViewById(R.id.favoriteBuckSocialGruntFavorite);

        mPlayWhitetailBucksSparring =
                (LinearLayout) view.findViewById(R.id.playWhitetailBucksSparring);
        mPlayWhitetailBucksSparringFavorite =
                (LinearLayout) view.findViewById(R.id.playWhitetailBucksSparringFavorite);
        // The icon IDs read "favoriteBuckSparring" while the fields say "Bucks"; the binding pairs
        // them by these exact IDs.
        mFavoriteBucksSparring = (ImageView) view.findViewById(R.id.favoriteBuckSparring);
        mFavoriteBucksSparringFavorite = (ImageView)
                view.findViewById(R.id.favoriteBuckSparringFavorite);

        mPlayWhitetailBucksAggressiveRattling =
                (LinearLayout) view.findViewById(R.id.playWhitetailBucksAggressiveRattling);
        mPlayWhitetailBucksAggressiveRattlingFavorite =
                (LinearLayout) view.findViewById(R.id.playWhitetailBucksAggressiveRattlingFavorite);
        mFavoriteBucksAggressiveRattling =
                (ImageView) view.findViewById(R.id.favoriteBuckAggressiveRattling);
        mFavoriteBucksAggressiveRattlingFavorite =
                (ImageView) view.findViewById(R.id.favoriteBuckAggressiveRattlingFavorite);

        mPlayWhitetailBucksFighting =
                (LinearLayout) view.findViewById(R.id.playWhitetailBucksFighting);
        mPlayWhitetailBucksFightingFavorite =
                (LinearLayout) view.findViewById(R.id.playWhitetailBucksFightingFavorite);
        mFavoriteBucksFighting = (ImageView) view.findViewById(R.id.favoriteBucksFighting);
        mFavoriteBucksFightingFavorite =
                (ImageView) view.findViewById(R.id.favoriteBucksFightingFavorite);

        mPlayWhitetailBuckPawing = (LinearLayout) view.findViewById(R.id.playWhitetailBuckPawing);
        mPlayWhitetailBuckPawingFavorite =
                (LinearLayout) view.findViewById(R.id.playWhitetailBuckPawingFavorite);
        mFavoriteBuckPawing = (ImageView) view.findViewById(R.id.favoriteBuckPawing);
        mFavoriteBuckPawingFavorite =
                (ImageView) view.findViewById(R.id.favoriteBuckPawingFavorite);

        mPlayWhitetailBuckRubbingTree =
                (LinearLayout) view.findViewById(R.id.playWhitetailBuckRubbingTree);
        mPlayWhitetailBuckRubbingTreeFavorite =
                (LinearLayout) view.findViewById(R.id.playWhitetailBuckRubbingTreeFavorite);
        mFavoriteBuckRubbingTree = (ImageView) view.findViewById(R.id.favoriteBuckRubbingTree);
        mFavoriteBuckRubbingTreeFavorite =
                (ImageView) view.findViewById(R.id.favoriteBuckRubbingTreeFavorite);

        mPlayWhitetailBuckSniff = (LinearLayout) view.findViewById(R.id.playWhitetailBuckSniff);
        mPlayWhitetailBuckSniffFavorite =
                (LinearLayout) view.findViewById(R.id.playWhitetailBuckSniffFavorite);
        mFavoriteBuckSniff = (ImageView) view.findViewById(R.id.favoriteBuckSniff);
        mFavoriteBuckSniffFavorite =
                (ImageView) view.findViewById(R.id.favoriteBuckSniffFavorite);

        mPlayWhitetailBuckWheeze = (LinearLayout) view.findViewById(R.id.playWhitetailBuckWheeze);
        mPlayWhitetailBuckWheezeFavorite =
                (LinearLayout) view.findViewById(R.id.playWhitetailBuckWheezeFavorite);
        mFavoriteBuckWheeze = (ImageView) view.findViewById(R.id.favoriteBuckWheeze);
        mFavoriteBuckWheezeFavorite =
                (ImageView) view.findViewById(R.id.favoriteBuckWheezeFavorite);

        mPlayWhitetailDoeContact =
                (LinearLayout) view.findViewById(R.id.playWhitetailDoeContact);
        mPlayWhitetailDoeContactFavorite =
                (LinearLayout) view.findViewById(R.id.playWhitetailDoeContactFavorite);
        mFavoriteDoeContact = (ImageView) view.findViewById(R.id.favoriteDoeContact);
        mFavoriteDoeContactFavorite =
                (ImageView) view.findViewById(R.id.favoriteDoeContactFavorite);

        mPlayWhitetailDoeGrunt = (LinearLayout) view.findViewById(R.id.playWhitetailDoeGrunt);
        mPlayWhitetailDoeGruntFavorite =
                (LinearLayout) view.findViewById(R.id.playWhitetailDoeGruntFavorite);
        mFavoriteDoeGrunt = (ImageView) view.findViewById(R.id.favoriteDoeGrunt);
        mFavoriteDoeGruntFavorite =
                (ImageView) view.findViewById(R.id.favoriteDoeGruntFavorite);

        mPlayWhitetailDoeBreedingBellow =
                (LinearLayout) view.findViewById(R.id.playWhitetailDoeBreedingBellow);
        mPlayWhitetailDoeBreedingBellowFavorite =
                (LinearLayout) view.findViewById(R.id.playWhitetailDoeBreedingBellowFavorite);
        mFavoriteDoeBreedingBellow = (ImageView) view.findViewById(R.id.favoriteDoeBreedingBellow);
        mFavoriteDoeBreedingBellowFavorite = (ImageView)
                view.findViewById(R.id.favoriteDoeBreedingBellowFavorite);

        mPlayWhitetailDoeEstrusBleat =
                (LinearLayout) view.findViewById(R.id.playWhitetailDoeEstrusBleat);
        mPlayWhitetailDoeEstrusBleatFavorite =
                (LinearLayout) view.findViewById(R.id.playWhitetailDoeEstrusBleatFavorite);
        mFavoriteDoeEstrusBleat = (ImageView) view.findViewById(R.id.favoriteDoeEstrusBleat);
        mFavoriteDoeEstrusBleatFavorite =
                (ImageView) view.findViewById(R.id.favoriteDoeEstrusBleatFavorite);

        mPlayWhitetailDoeEstrusBleatHeavy =
                (LinearLayout) view.findViewById(R.id.playWhitetailDoeEstrusBleatHeavy);
        mPlayWhitetailDoeEstrusBleatHeavyFavorite =
                (LinearLayout) view.findViewById(R.id.playWhitetailDoeEstrusBleatHeavyFavorite);
        mFavoriteDoeEstrusBleatHeavy = (ImageView)
                view.findViewById(R.id.favoriteDoeEstrusBleatHeavy);
        mFavoriteDoeEstrusBleatHeavyFavorite =
                (ImageView) view.findViewById(R.id.favoriteDoeEstrusBleatHeavyFavorite);

        mPlayWhitetailDoeEstrusBleatMild =
                (LinearLayout) view.findViewById(R.id.playWhitetailDoeEstrusBleatMild);
        mPlayWhitetailDoeEstrusBleatMildFavorite =
                (LinearLayout) view.findViewById(R.id.playWhitetailDoeEstrusBleatMildFavorite);
        mFavoriteDoeEstrusBleatMild =
                (ImageView) view.findViewById(R.id.favoriteDoeEstrusBleatMild);
        mFavoriteDoeEstrusBleatMildFavorite =
                (ImageView) view.findViewById(R.id.favoriteDoeEstrusBleatMildFavorite);

        mPlayWhitetailFawnBleat = (LinearLayout) view.findViewById(R.id.playWhitetailFawnBleat);
        mPlayWhitetailFawnBleatFavorite =
                (LinearLayout) view.findViewById(R.id.playWhitetailFawnBleatFavorite);
        mFavoriteFawnBleat = (ImageView) view.findViewById(R.id.favoriteFawnBleat);
        mFavoriteFawnBleatFavorite =
                (ImageView) view.findViewById(R.id.favoriteFawnBleatFavorite);

        mPlayWhitetailFawnBleat2 = (LinearLayout) view.findViewById(R.id.playWhitetailFawnBleat2);
        mPlayWhitetailFawnBleat2Favorite =
                (LinearLayout) view.findViewById(R.id.playWhitetailFawnBleat2Favorite);
        mFavoriteFawnBleat2 = (ImageView) view.findViewById(R.id.favoriteFawnBleat2);
        mFavoriteFawnBleat2Favorite =
                (ImageView) view.findViewById(R.id.favoriteFawnBleat2Favorite);

        mPlayWhitetailFawnDistress =
                (LinearLayout) view.findViewById(R.id.playWhitetailFawnDistress);
        mPlayWhitetailFawnDistressFavorite =
                (LinearLayout) view.findViewById(R.id.playWhitetailFawnDistressFavorite);
        mFavoriteFawnDistress = (ImageView) view.findViewById(R.id.favoriteFawnDistress);
        mFavoriteFawnDistressFavorite =
                (ImageView) view.findViewById(R.id.favoriteFawnDistressFavorite);

        // getBoolean returns false when the key has never been written, so on a first run no call
        // starts out as a favorite.
        buckGruntIsFavorite = mSharedPreferences.getBoolean("BuckGrunt", false);
        // Paints this call's icons and favorites row from the flag just loaded. Flags loaded later
        // in this sequence still hold their field values while this call runs.
        favoriteSetup(buckGruntIsFavorite, mFavoriteBuckGrunt, mFavoriteBuckGruntFavorite,
                mPlayWhitetailBuckGruntFavorite);

        buckTendingGruntIsFavorite = mSharedPreferences.getBoolean("BuckTendingGrunt", false);
        favoriteSetup(buckTendingGruntIsFavorite, mFavoriteBuckTendingGrunt,
                mFavoriteBuckTendingGruntFavorite, mPlayWhitetailBuckTendingGruntFavorite);

        buckRageGruntsIsFavorite = mSharedPreferences.getBoolean("BuckRageGrunts", false);
        favoriteSetup(buckRageGruntsIsFavorite, mFavoriteBuckRageGrunts,
                mFavoriteBuckRageGruntsFavorite, mPlayWhitetailBuckRageGruntsFavorite);

        buckBawlIsFavorite = mSharedPreferences.getBoolean("BuckBawl", false);
        favoriteSetup(buckBawlIsFavorite, mFavoriteBuckBawl, mFavoriteBuckBawlFavorite,
                mPlayWhitetailBuckBawlFavorite);

        buckSocialGruntIsFavorite = mSharedPreferences.getBoolean("BuckSocialGrunt", false);
        favoriteSetup(buckSocialGruntIsFavorite, mFavoriteBuckSocialGrunt,
                mFavoriteBuckSocialGruntFavorite, mPlayWhitetailBuckSocialGruntFavorite);

        // The key here must match the "BucksSparring" string passed to favorite further down, or
        // the saved choice would not be read back.
        buckSparringIsFavorite = mSharedPreferences.getBoolean("BucksSparring", false);
        favoriteSetup(buckSparringIsFavorite, mFavoriteBucksSparring,
                mFavoriteBucksSparringFavorite, mPlayWhitetailBucksSparringFavorite);

        // Loaded under "BucksAggressiveRattling", the same key its two bookmark listeners write
        // to.
        buckAggressiveRattlingIsFavorite = mSharedPreferences.getBoolean(
                "BucksAggressiveRattling", false);
        favoriteSetup(buckAggressiveRattlingIsFavorite, mFavoriteBucksAggressiveRattling,
                mFavoriteBucksAggressiveRattlingFavorite,
                mPlayWhitetailBucksAggressiveRattlingFavorite);

        bucksFightingIsFavorite = mSharedPreferences.getBoolean("BucksFighting", false);
        favoriteSetup(bucksFightingIsFavorite, mFavoriteBucksFighting,
                mFavoriteBucksFightingFavorite, mPlayWhitetailBucksFightingFavorite);

        buckPawingIsFavorite = mSharedPreferences.getBoolean("BuckPawing", false);
        favoriteSetup(buckPawingIsFavorite, mFavoriteBuckPawing, mFavoriteBuckPawingFavorite,
                mPlayWhitetailBuckPawingFavorite);

        buckRubbingTreeIsFavorite = mSharedPreferences.getBoolean("BuckRubbingTree", false);
        favoriteSetup(buckRubbingTreeIsFavorite, mFavoriteBuckRubbingTree,
                mFavoriteBuckRubbingTreeFavorite, mPlayWhitetailBuckRubbingTreeFavorite);

        buckSniffIsFavorite = mSharedPreferences.getBoolean("BuckSniff", false);
        favoriteSetup(buckSniffIsFavorite, mFavoriteBuckSniff,
                mFavoriteBuckSniffFavorite, mPlayWhitetailBuckSniffFavorite);

        buckWheezeIsFavorite = mSharedPreferences.getBoolean("BuckWheeze", false);
        favoriteSetup(buckWheezeIsFavorite, mFavoriteBuckWheeze,
                mFavoriteBuckWheezeFavorite, mPlayWhitetailBuckWheezeFavorite);

        doeContactIsFavorite = mSharedPreferences.getBoolean("DoeContact", false);
        favoriteSetup(doeContactIsFavorite, mFavoriteDoeContact,
                mFavoriteDoeContactFavorite, mPlayWhitetailDoeContactFavorite);

        doeGruntIsFavorite = mSharedPreferences.getBoolean("DoeGrunt", false);
        favoriteSetup(doeGruntIsFavorite, mFavoriteDoeGrunt,
                mFavoriteDoeGruntFavorite, mPlayWhitetailDoeGruntFavorite);

        doeBreedingBellowIsFavorite = mSharedPreferences.getBoolean("DoeBreedingBellow", false);
        favoriteSetup(doeBreedingBellowIsFavorite, mFavoriteDoeBreedingBellow,
                mFavoriteDoeBreedingBellowFavorite, mPlayWhitetailDoeBreedingBellowFavorite);

        // The three estrus bleat variants use three separate keys, so each can be a favorite on
        // its own.
        doeEstrusBleatIsFavorite = mSharedPreferences.getBoolean("DoeEstrusBleat", false);
        favoriteSetup(doeEstrusBleatIsFavorite, mFavoriteDoeEstrusBleat,
                mFavoriteDoeEstrusBleatFavorite, mPlayWhitetailDoeEstrusBleatFavorite);

        doeEstrusBleatHeavyIsFavorite = mSharedPreferences.getBoolean("DoeEstrusBleatHeavy", false);
        favoriteSetup(doeEstrusBleatHeavyIsFavorite, mFavoriteDoeEstrusBleatHeavy,
                mFavoriteDoeEstrusBleatHeavyFavorite, mPlayWhitetailDoeEstrusBleatHeavyFavorite);

        doeEstrusBleatMildIsFavorite = mSharedPreferences.getBoolean("DoeEstrusBleatMild", false);
        favoriteSetup(doeEstrusBleatMildIsFavorite, mFavoriteDoeEstrusBleatMild,
                mFavoriteDoeEstrusBleatMildFavorite, mPlayWhitetailDoeEstrusBleatMildFavorite);

        fawnBleatIsFavorite = mSharedPreferences.getBoolean("FawnBleat", false);
        favoriteSetup(fawnBleatIsFavorite, mFavoriteFawnBleat,
                mFavoriteFawnBleatFavorite, mPlayWhitetailFawnBleatFavorite);

        fawnBleat2IsFavorite = mSharedPreferences.getBoolean("FawnBleat2", false);
        favoriteSetup(fawnBleat2IsFavorite, mFavoriteFawnBleat2,
                mFavoriteFawnBleat2Favorite, mPlayWhitetailFawnBleat2Favorite);

        // Last flag loaded. When this favoriteSetup call runs, all 21 fields hold this pass's
        // values, so its all-false check sees the full saved state.
        fawnDistressIsFavorite = mSharedPreferences.getBoolean("FawnDistress", false);
        favoriteSetup(fawnDistressIsFavorite, mFavoriteFawnDistress,
                mFavoriteFawnDistressFavorite, mPlayWhitetailFawnDistressFavorite);

        // Main-list row for the buck grunt. It plays straight away, with no confirmation.
        mPlayWhitetailBuckGrunt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The string is looked up by name among the raw resources inside play. It must
                // match a raw file name exactly.
                play(getActivity(), "whitetail_buck_grunt");
            }
        });

        // The favorites-section copy plays the same resource, so the two rows behave the same way.
        mPlayWhitetailBuckGruntFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(getActivity(), "whitetail_buck_grunt");
            }
        });

        // Toggles the buck grunt favorite from the main list. The other calls' icons below follow
        // the same pattern.
        mFavoriteBuckGrunt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // favorite cannot change the field itself because Java passes the boolean by
                // value. Assigning its return value here is what keeps the field in step with the
                // saved preference.
                buckGruntIsFavorite = favorite(buckGruntIsFavorite, mFavoriteBuckGrunt,
                        mFavoriteBuckGruntFavorite, mPlayWhitetailBuckGruntFavorite, "BuckGrunt");
                // Runs after the assignment because it reads the updated field. Unbookmarking the
                // only favorite brings the placeholder back here, since favorite itself never
                // shows it.
                noFavoritesReset();
            }
        });

        // The favorites-section icon runs the same toggle. Clicking it on a favorite hides the
        // very row it sits in.
        mFavoriteBuckGruntFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buckGruntIsFavorite = favorite(buckGruntIsFavorite, mFavoriteBuckGrunt,
                        mFavoriteBuckGruntFavorite, mPlayWhitetailBuckGruntFavorite, "BuckGrunt");
                noFavoritesReset();
            }
        });

        mPlayWhitetailBuckTendingGrunt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tending grunt resource uses the plain name "whitetail_buck_tending_grunt".
                play(getActivity(), "whitetail_buck_tending_grunt");
            }
        });

        mPlayWhitetailBuckTendingGruntFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(getActivity(), "whitetail_buck_tending_grunt");
            }
        });

        mFavoriteBuckTendingGrunt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both tending grunt icons pass the same four views and key, so either one updates
                // both icons.
                buckTendingGruntIsFavorite = favorite(buckTendingGruntIsFavorite, mFavoriteBuckTendingGrunt,
                        mFavoriteBuckTendingGruntFavorite, mPlayWhitetailBuckTendingGruntFavorite,
                        "BuckTendingGrunt");
                noFavoritesReset();
            }
        });

        mFavoriteBuckTendingGruntFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buckTendingGruntIsFavorite = favorite(buckTendingGruntIsFavorite, mFavoriteBuckTendingGrunt,
                        mFavoriteBuckTendingGruntFavorite, mPlayWhitetailBuckTendingGruntFavorite,
                        "BuckTendingGrunt");
                noFavoritesReset();
            }
        });

        mPlayWhitetailBuckRageGrunts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rage grunts rows play the singular resource "whitetail_buck_rage_grunt".
                play(getActivity(), "whitetail_buck_rage_grunt");
            }
        });

        mPlayWhitetailBuckRageGruntsFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(getActivity(), "whitetail_buck_rage_grunt");
            }
        });

        mFavoriteBuckRageGrunts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes under "BuckRageGrunts", the key loaded in onCreateView.
                buckRageGruntsIsFavorite = favorite(buckRageGruntsIsFavorite, mFavoriteBuckRageGrunts,
                        mFavoriteBuckRageGruntsFavorite, mPlayWhitetailBuckRageGruntsFavorite,
                        "BuckRageGrunts");
                noFavoritesReset();
            }
        });

        mFavoriteBuckRageGruntsFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buckRageGruntsIsFavorite = favorite(buckRageGruntsIsFavorite, mFavoriteBuckRageGrunts,
                        mFavoriteBuckRageGruntsFavorite, mPlayWhitetailBuckRageGruntsFavorite,
                        "BuckRageGrunts");
                noFavoritesReset();
            }
        });

        mPlayWhitetailBuckBawl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the buck bawl sound. Any current sound or repeat wait is cleared first
                // inside play.
                play(getActivity(), "whitetail_buck_bawl");
            }
        });

        mPlayWhitetailBuckBawlFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(getActivity(), "whitetail_buck_bawl");
            }
        });

        mFavoriteBuckBawl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the bawl favorite and saves it under "BuckBawl".
                buckBawlIsFavorite = favorite(buckBawlIsFavorite, mFavoriteBuckBawl,
                        mFavoriteBuckBawlFavorite, mPlayWhitetailBuckBawlFavorite, "BuckBawl");
                noFavoritesReset();
            }
        });

        mFavoriteBuckBawlFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buckBawlIsFavorite = favorite(buckBawlIsFavorite, mFavoriteBuckBawl,
                        mFavoriteBuckBawlFavorite, mPlayWhitetailBuckBawlFavorite, "BuckBawl");
                noFavoritesReset();
            }
        });

        mPlayWhitetailBuckSocialGrunt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(getActivity(), "whitetail_buck_social_grunt");
            }
        });

        mPlayWhitetailBuckSocialGruntFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(getActivity(), "whitetail_buck_social_grunt");
            }
        });

        mFavoriteBuckSocialGrunt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The social grunt toggle follows the same assign-then-reset order as the others.
                buckSocialGruntIsFavorite = favorite(buckSocialGruntIsFavorite, mFavoriteBuckSocialGrunt,
                        mFavoriteBuckSocialGruntFavorite, mPlayWhitetailBuckSocialGruntFavorite,
                        "BuckSocialGrunt");
                noFavoritesReset();
            }
        });

        mFavoriteBuckSocialGruntFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buckSocialGruntIsFavorite = favorite(buckSocialGruntIsFavorite, mFavoriteBuckSocialGrunt,
                        mFavoriteBuckSocialGruntFavorite, mPlayWhitetailBuckSocialGruntFavorite,
                        "BuckSocialGrunt");
                noFavoritesReset();
            }
        });

        mPlayWhitetailBucksSparring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sparring rows play "whitetail_bucks_sparring", with "bucks" in the plural.
                play(getActivity(), "whitetail_bucks_sparring");
            }
        });

        mPlayWhitetailBucksSparringFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(getActivity(), "whitetail_bucks_sparring");
            }
        });

        mFavoriteBucksSparring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Assigns to buckSparringIsFavorite using the "BucksSparring" key. The field and
                // key names differ, but they always go together.
                buckSparringIsFavorite = favorite(buckSparringIsFavorite, mFavoriteBucksSparring,
                        mFavoriteBucksSparringFavorite, mPlayWhitetailBucksSparringFavorite,
                        "BucksSparring");
                noFavoritesReset();
            }
        });

        mFavoriteBucksSparringFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buckSparringIsFavorite = favorite(buckSparringIsFavorite, mFavoriteBucksSparring,
                        mFavoriteBucksSparringFavorite, mPlayWhitetailBucksSparringFavorite,
                        "BucksSparring");
                noFavoritesReset();
            }
        });

        mPlayWhitetailBucksAggressiveRattling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This resource name uses "buck" in the singular while the key uses "Bucks". The
                // two strings are independent of each other.
                play(getActivity(), "whitetail_buck_aggressive_rattling");
            }
        });

        mPlayWhitetailBucksAggressiveRattlingFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(getActivity(), "whitetail_buck_aggressive_rattling");
            }
        });

        mFavoriteBucksAggressiveRattling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The aggressive rattling toggle saves under "BucksAggressiveRattling".
                buckAggressiveRattlingIsFavorite = favorite(buckAggressiveRattlingIsFavorite,
                        mFavoriteBucksAggressiveRattling, mFavoriteBucksAggressiveRattlingFavorite,
                        mPlayWhitetailBucksAggressiveRattlingFavorite, "BucksAggressiveRattling");
                noFavoritesReset();
            }
        });

        mFavoriteBucksAggressiveRattlingFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buckAggressiveRattlingIsFavorite = favorite(buckAggressiveRattlingIsFavorite,
                        mFavoriteBucksAggressiveRattling, mFavoriteBucksAggressiveRattlingFavorite,
                        mPlayWhitetailBucksAggressiveRattlingFavorite, "BucksAggressiveRattling");
                noFavoritesReset();
            }
        });

        mPlayWhitetailBucksFighting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays the fighting sound, with no confirmation.
                play(getActivity(), "whitetail_bucks_fighting");
            }
        });

        mPlayWhitetailBucksFightingFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(getActivity(), "whitetail_bucks_fighting");
            }
        });

        mFavoriteBucksFighting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles bucksFightingIsFavorite. Note the "bucks" prefix on this field, unlike
                // the sparring field.
                bucksFightingIsFavorite = favorite(bucksFightingIsFavorite, mFavoriteBucksFighting,
                        mFavoriteBucksFightingFavorite, mPlayWhitetailBucksFightingFavorite,
                        "BucksFighting");
                noFavoritesReset();
            }
        });

        mFavoriteBucksFightingFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bucksFightingIsFavorite = favorite(bucksFightingIsFavorite, mFavoriteBucksFighting,
                        mFavoriteBucksFightingFavorite, mPlayWhitetailBucksFightingFavorite,
                        "BucksFighting");
                noFavoritesReset();
            }
        });

        mPlayWhitetailBuckPawing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays the pawing sound from either of its two rows.
                play(getActivity(), "whitetail_buck_pawing");
            }
        });

        mPlayWhitetailBuckPawingFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(getActivity(), "whitetail_buck_pawing");
            }
        });

        mFavoriteBuckPawing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the pawing favorite under "BuckPawing".
                buckPawingIsFavorite = favorite(buckPawingIsFavorite, mFavoriteBuckPawing,
                        mFavoriteBuckPawingFavorite, mPlayWhitetailBuckPawingFavorite,
                        "BuckPawing");
                noFavoritesReset();
            }
        });

        mFavoriteBuckPawingFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buckPawingIsFavorite = favorite(buckPawingIsFavorite, mFavoriteBuckPawing,
                        mFavoriteBuckPawingFavorite, mPlayWhitetailBuckPawingFavorite,
                        "BuckPawing");
                noFavoritesReset();
            }
        });

        mPlayWhitetailBuckRubbingTree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays the rubbing tree sound.
                play(getActivity(), "whitetail_buck_rubbing_tree");
            }
        });

        mPlayWhitetailBuckRubbingTreeFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(getActivity(), "whitetail_buck_rubbing_tree");
            }
        });

        mFavoriteBuckRubbingTree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the rubbing tree favorite under "BuckRubbingTree".
                buckRubbingTreeIsFavorite = favorite(buckRubbingTreeIsFavorite,
                        mFavoriteBuckRubbingTree, mFavoriteBuckRubbingTreeFavorite,
                        mPlayWhitetailBuckRubbingTreeFavorite, "BuckRubbingTree");
                noFavoritesReset();
            }
        });

        mFavoriteBuckRubbingTreeFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buckRubbingTreeIsFavorite = favorite(buckRubbingTreeIsFavorite,
                        mFavoriteBuckRubbingTree, mFavoriteBuckRubbingTreeFavorite,
                        mPlayWhitetailBuckRubbingTreeFavorite, "BuckRubbingTree");
                noFavoritesReset();
            }
        });

        mPlayWhitetailBuckSniff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays the sniff sound.
                play(getActivity(), "whitetail_buck_sniff");
            }
        });

        mPlayWhitetailBuckSniffFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(getActivity(), "whitetail_buck_sniff");
            }
        });

        mFavoriteBuckSniff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the sniff favorite. noFavoritesReset follows so the placeholder matches
                // the new set of favorites.
                buckSniffIsFavorite = favorite(buckSniffIsFavorite, mFavoriteBuckSniff,
                        mFavoriteBuckSniffFavorite, mPlayWhitetailBuckSniffFavorite, "BuckSniff");
                noFavoritesReset();
            }
        });

        mFavoriteBuckSniffFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buckSniffIsFavorite = favorite(buckSniffIsFavorite, mFavoriteBuckSniff,
                        mFavoriteBuckSniffFavorite, mPlayWhitetailBuckSniffFavorite, "BuckSniff");
                noFavoritesReset();
            }
        });

        mPlayWhitetailBuckWheeze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays the wheeze sound.
                play(getActivity(), "whitetail_buck_wheeze");
            }
        });

        mPlayWhitetailBuckWheezeFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(getActivity(), "whitetail_buck_wheeze");
            }
        });

        mFavoriteBuckWheeze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the wheeze favorite under "BuckWheeze".
                buckWheezeIsFavorite = favorite(buckWheezeIsFavorite, mFavoriteBuckWheeze,
                        mFavoriteBuckWheezeFavorite, mPlayWhitetailBuckWheezeFavorite, "BuckWheeze");
                noFavoritesReset();
            }
        });

        mFavoriteBuckWheezeFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buckWheezeIsFavorite = favorite(buckWheezeIsFavorite, mFavoriteBuckWheeze,
                        mFavoriteBuckWheezeFavorite, mPlayWhitetailBuckWheezeFavorite, "BuckWheeze");
                noFavoritesReset();
            }
        });

        mPlayWhitetailDoeContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Doe calls start here. Like the buck calls they play at once, with no dialog.
                play(getActivity(), "whitetail_doe_contact");
            }
        });

        mPlayWhitetailDoeContactFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(getActivity(), "whitetail_doe_contact");
            }
        });

        mFavoriteDoeContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the doe contact favorite under "DoeContact".
                doeContactIsFavorite = favorite(doeContactIsFavorite, mFavoriteDoeContact,
                        mFavoriteDoeContactFavorite, mPlayWhitetailDoeContactFavorite, "DoeContact");
                noFavoritesReset();
            }
        });

        mFavoriteDoeContactFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doeContactIsFavorite = favorite(doeContactIsFavorite, mFavoriteDoeContact,
                        mFavoriteDoeContactFavorite, mPlayWhitetailDoeContactFavorite, "DoeContact");
                noFavoritesReset();
            }
        });

        mPlayWhitetailDoeGrunt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(getActivity(), "whitetail_doe_grunt");
            }
        });

        mPlayWhitetailDoeGruntFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(getActivity(), "whitetail_doe_grunt");
            }
        });

        mFavoriteDoeGrunt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the doe grunt favorite from the main list.
                doeGruntIsFavorite = favorite(doeGruntIsFavorite, mFavoriteDoeGrunt,
                        mFavoriteDoeGruntFavorite, mPlayWhitetailDoeGruntFavorite, "DoeGrunt");
                noFavoritesReset();
            }
        });

        mFavoriteDoeGruntFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doeGruntIsFavorite = favorite(doeGruntIsFavorite, mFavoriteDoeGrunt,
                        mFavoriteDoeGruntFavorite, mPlayWhitetailDoeGruntFavorite, "DoeGrunt");
                noFavoritesReset();
            }
        });

        mPlayWhitetailDoeBreedingBellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays the breeding bellow sound.
                play(getActivity(), "whitetail_doe_breeding_bellow");
            }
        });

        mPlayWhitetailDoeBreedingBellowFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(getActivity(), "whitetail_doe_breeding_bellow");
            }
        });

        mFavoriteDoeBreedingBellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the breeding bellow favorite under "DoeBreedingBellow".
                doeBreedingBellowIsFavorite = favorite(doeBreedingBellowIsFavorite,
                        mFavoriteDoeBreedingBellow, mFavoriteDoeBreedingBellowFavorite,
                        mPlayWhitetailDoeBreedingBellowFavorite, "DoeBreedingBellow");
                noFavoritesReset();
            }
        });

        mFavoriteDoeBreedingBellowFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doeBreedingBellowIsFavorite = favorite(doeBreedingBellowIsFavorite,
                        mFavoriteDoeBreedingBellow, mFavoriteDoeBreedingBellowFavorite,
                        mPlayWhitetailDoeBreedingBellowFavorite, "DoeBreedingBellow");
                noFavoritesReset();
            }
        });

        mPlayWhitetailDoeEstrusBleat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays the standard estrus bleat; the heavy and mild variants below have their
                // own resources.
                play(getActivity(), "whitetail_doe_estrus_bleat");
            }
        });

        mPlayWhitetailDoeEstrusBleatFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(getActivity(), "whitetail_doe_estrus_bleat");
            }
        });

        mFavoriteDoeEstrusBleat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves under "DoeEstrusBleat", separate from the heavy and mild keys.
                doeEstrusBleatIsFavorite = favorite(doeEstrusBleatIsFavorite,
                        mFavoriteDoeEstrusBleat, mFavoriteDoeEstrusBleatFavorite,
                        mPlayWhitetailDoeEstrusBleatFavorite, "DoeEstrusBleat");
                noFavoritesReset();
            }
        });

        mFavoriteDoeEstrusBleatFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doeEstrusBleatIsFavorite = favorite(doeEstrusBleatIsFavorite,
                        mFavoriteDoeEstrusBleat, mFavoriteDoeEstrusBleatFavorite,
                        mPlayWhitetailDoeEstrusBleatFavorite, "DoeEstrusBleat");
                noFavoritesReset();
            }
        });

        mPlayWhitetailDoeEstrusBleatHeavy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays the heavy estrus bleat variant.
                play(getActivity(), "whitetail_doe_estrus_bleat_heavy");
            }
        });

        mPlayWhitetailDoeEstrusBleatHeavyFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(getActivity(), "whitetail_doe_estrus_bleat_heavy");
            }
        });

        mFavoriteDoeEstrusBleatHeavy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the heavy variant's favorite under its own key.
                doeEstrusBleatHeavyIsFavorite = favorite(doeEstrusBleatHeavyIsFavorite,
                        mFavoriteDoeEstrusBleatHeavy, mFavoriteDoeEstrusBleatHeavyFavorite,
                        mPlayWhitetailDoeEstrusBleatHeavyFavorite, "DoeEstrusBleatHeavy");
                noFavoritesReset();
            }
        });

        mFavoriteDoeEstrusBleatHeavyFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doeEstrusBleatHeavyIsFavorite = favorite(doeEstrusBleatHeavyIsFavorite,
                        mFavoriteDoeEstrusBleatHeavy, mFavoriteDoeEstrusBleatHeavyFavorite,
                        mPlayWhitetailDoeEstrusBleatHeavyFavorite, "DoeEstrusBleatHeavy");
                noFavoritesReset();
            }
        });

        mPlayWhitetailDoeEstrusBleatMild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays the mild estrus bleat variant.
                play(getActivity(), "whitetail_doe_estrus_bleat_mild");
            }
        });

        mPlayWhitetailDoeEstrusBleatMildFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(getActivity(), "whitetail_doe_estrus_bleat_mild");
            }
        });

        mFavoriteDoeEstrusBleatMild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the mild variant's favorite under "DoeEstrusBleatMild".
                doeEstrusBleatMildIsFavorite = favorite(doeEstrusBleatMildIsFavorite,
                        mFavoriteDoeEstrusBleatMild, mFavoriteDoeEstrusBleatMildFavorite,
                        mPlayWhitetailDoeEstrusBleatMildFavorite, "DoeEstrusBleatMild");
                noFavoritesReset();
            }
        });

        mFavoriteDoeEstrusBleatMildFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doeEstrusBleatMildIsFavorite = favorite(doeEstrusBleatMildIsFavorite,
                        mFavoriteDoeEstrusBleatMild, mFavoriteDoeEstrusBleatMildFavorite,
                        mPlayWhitetailDoeEstrusBleatMildFavorite, "DoeEstrusBleatMild");
                noFavoritesReset();
            }
        });

        // The fawn calls do not play directly: a click opens a Yes/No dialog, and only Yes calls
        // play.
        mPlayWhitetailFawnBleat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A single listener serves both dialog buttons and tells them apart by the which
                // argument.
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                // getActivity is evaluated when Yes is pressed, not when the
                                // dialog was built.
                                play(getActivity(), "whitetail_fawn_bleat");
                                break;

                            // No does nothing beyond the dialog's own dismissal, so any sound
                            // already playing carries on.
                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                };

                // The dialog is built on the host activity as its context.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // show() both creates and displays the dialog. A new dialog is built on every
                // click.
                builder.setTitle("Are you sure?")
                        .setMessage("These calls are loud and could possibly scare the " +
                                "deer off.")
                        .setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener)
                        .setIcon(android.R.drawable.ic_dialog_alert).show();

            }
        });

        // The favorites-section fawn bleat row asks the same question before playing.
        mPlayWhitetailFawnBleatFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                play(getActivity(), "whitetail_fawn_bleat");
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Are you sure?")
                        .setMessage("These calls are loud and could possibly scare the " +
                                "deer off.")
                        .setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener)
                        .setIcon(android.R.drawable.ic_dialog_alert).show();

            }
        });

        // Bookmarking a fawn call needs no confirmation; only playing it does.
        mFavoriteFawnBleat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the fawn bleat favorite under "FawnBleat".
                fawnBleatIsFavorite = favorite(fawnBleatIsFavorite, mFavoriteFawnBleat,
                        mFavoriteFawnBleatFavorite, mPlayWhitetailFawnBleatFavorite, "FawnBleat");
                noFavoritesReset();
            }
        });

        mFavoriteFawnBleatFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fawnBleatIsFavorite = favorite(fawnBleatIsFavorite, mFavoriteFawnBleat,
                        mFavoriteFawnBleatFavorite, mPlayWhitetailFawnBleatFavorite, "FawnBleat");
                noFavoritesReset();
            }
        });

        // The second fawn bleat goes through the same dialog flow but plays
        // "whitetail_fawn_bleat2".
        mPlayWhitetailFawnBleat2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                // Plays only after Yes is pressed; the dialog is still the one
                                // built for this click.
                                play(getActivity(), "whitetail_fawn_bleat2");
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Are you sure?")
                        .setMessage("These calls are loud and could possibly scare the " +
                                "deer off.")
                        .setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener)
                        .setIcon(android.R.drawable.ic_dialog_alert).show();

            }
        });

        // The favorites-section row for the second fawn bleat uses the same dialog.
        mPlayWhitetailFawnBleat2Favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                play(getActivity(), "whitetail_fawn_bleat2");
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Are you sure?")
                        .setMessage("These calls are loud and could possibly scare the " +
                                "deer off.")
                        .setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener)
                        .setIcon(android.R.drawable.ic_dialog_alert).show();

            }
        });

        mFavoriteFawnBleat2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves under "FawnBleat2", a key separate from the first fawn bleat.
                fawnBleat2IsFavorite = favorite(fawnBleat2IsFavorite, mFavoriteFawnBleat2,
                        mFavoriteFawnBleat2Favorite, mPlayWhitetailFawnBleat2Favorite, "FawnBleat2");
                noFavoritesReset();
            }
        });

        mFavoriteFawnBleat2Favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fawnBleat2IsFavorite = favorite(fawnBleat2IsFavorite, mFavoriteFawnBleat2,
                        mFavoriteFawnBleat2Favorite, mPlayWhitetailFawnBleat2Favorite, "FawnBleat2");
                noFavoritesReset();
            }
        });

        // The distress call goes through the same confirmation as the fawn bleats.
        mPlayWhitetailFawnDistress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                // Plays the distress sound once the user confirms.
                                play(getActivity(), "whitetail_fawn_distress");
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Are you sure?")
                        .setMessage("These calls are loud and could possibly scare the " +
                                "deer off.")
                        .setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener)
                        .setIcon(android.R.drawable.ic_dialog_alert).show();

            }
        });

        // The distress copy in the favorites section asks for the same confirmation.
        mPlayWhitetailFawnDistressFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                play(getActivity(), "whitetail_fawn_distress");
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Are you sure?")
                        .setMessage("These calls are loud and could possibly scare the " +
                                "deer off.")
                        .setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener)
                        .setIcon(android.R.drawable.ic_dialog_alert).show();

            }
        });

        mFavoriteFawnDistress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the distress favorite under "FawnDistress", the last of the 21 keys.
                fawnDistressIsFavorite = favorite(fawnDistressIsFavorite, mFavoriteFawnDistress,
                        mFavoriteFawnDistressFavorite, mPlayWhitetailFawnDistressFavorite, "FawnDistress");
                noFavoritesReset();
            }
        });

        mFavoriteFawnDistressFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle from the favorites-section icon. If this was the only favorite, its
                // row disappears and the placeholder returns.
                fawnDistressIsFavorite = favorite(fawnDistressIsFavorite, mFavoriteFawnDistress,
                        mFavoriteFawnDistressFavorite, mPlayWhitetailFawnDistressFavorite, "FawnDistress");
                noFavoritesReset();
            }
        });

        // Bound after the listeners, but no click can arrive before this method returns, so play
        // and stop always find it set.
        mStopWrapper = (LinearLayout) view.findViewById(R.id.stop_wrapper);
        mStopButton = (Button) view.findViewById(R.id.stop_button);
        mStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the sound, cancels any repeat wait and hides this bar.
                stop();
            }
        });

        // Every field that play, stop and the favorites methods rely on is set by this point.
        return view;
    }



    /**
     * Handles only the Up/Home item and passes every other item to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                if(NavUtils.getParentActivityName(getActivity()) != null) {
                    // Moves to the declared parent within the same task.
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                // Returns true even when no parent is declared, so the press is consumed without
                // any navigation.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Can be called with nothing playing: each step checks for null first, and hiding an already
     * hidden bar does no harm.
     */
    public void stop() {
        if(timer != null) {
            // Cancelling first matters because onFinish calls mPlayer.start. If the timer fired
            // after the player was released and set to null, that call would have no player to
            // start.
            timer.cancel();
        }
        if(mPlayer != null) {
            // Releasing frees the native player. Setting the field to null lets later calls see
            // that nothing is playing.
            mPlayer.release();
            mPlayer = null;
        }
        // The stop bar is hidden on every stop, including when a non-repeating playback ends on
        // its own.
        mStopWrapper.setVisibility(View.GONE);
    }

    /**
     * Replaces whatever is playing with the named raw resource. It also sets up what happens when
     * playback ends: repeat after a wait, or stop.
     */
    public void play(Context context, String call) {
        // Clearing the old player and timer first means a new click never leaves two sounds or two
        // repeat loops running.
        stop();
        // getIdentifier turns the resource name into its raw resource ID within the given package.
        // For example "whitetail_buck_bawl" resolves to that raw file's ID. MediaPlayer.create
        // returns a player that is already prepared, so start can be called directly.
        mPlayer = MediaPlayer.create(context,
                getResources().getIdentifier(call, "raw", "com.calvora.whitetaildeercalls"));
        // The stop bar appears as soon as playback begins and stays visible through any repeat
        // waits.
        mStopWrapper.setVisibility(View.VISIBLE);

        // Attached once per player. Because onFinish restarts this same player, the listener runs
        // again at the end of every repeat.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if(repeat) {
                    // Parses the current text values at the moment playback ends. Editing the
                    // boxes during playback therefore changes the next wait.
                    repeatMinInt = Integer.parseInt(repeatMin);
                    repeatSecInt = Integer.parseInt(repeatSec);
                    // Prints the minutes and seconds with two digits, for example 5 prints as
                    // "05".
                    System.out.println(new DecimalFormat("00").format(repeatMinInt));
                    System.out.println(new DecimalFormat("00").format(repeatSecInt));
                    // The long literal makes the arithmetic long. For example, minutes "2" and
                    // seconds "30" give 2 × 60 + 30 = 150 seconds.
                    long repeatDelaySeconds = repeatMinInt * 60L + repeatSecInt;
                    // Converts seconds to milliseconds, so 150 seconds becomes 150000 ms for the
                    // timer.
                    long timerMilliSeconds = TimeUnit.SECONDS.toMillis(repeatDelaySeconds);
                    // Replay the call once the repeat delay has passed
                    timer = new CountDownTimer(timerMilliSeconds, 1000) {
                        // Ticks come every 1000 ms but do nothing; only the finish matters.
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            // Starting a player after it has completed plays it again from the
                            // beginning. Its completion then runs this listener again, so the loop
                            // continues until stop runs or repeat is turned off.
                            mPlayer.start();
                        }
                    }.start();
                } else {
                    // With repeat off, the end of playback releases the player and hides the stop
                    // bar.
                    stop();

                }
            }
        });

        // Playback begins only after the completion listener is in place, so the first ending is
        // always handled.
        mPlayer.start();
    }

    /**
     * Flips one call's favorite state, updates both of its icons and its favorites row, saves the
     * new value under the given key, and returns it. The caller must store the returned value in
     * the matching field.
     */
    public boolean favorite(boolean isFavorite, ImageView image, ImageView favoriteImage,
                            LinearLayout playLayout, String call) {
        boolean favorite;
        // Removing a favorite shows the outline icon on both icons and hides the row in the
        // favorites section.
        if(isFavorite) {
            image.setImageResource(R.drawable.ic_bookmark_outline_black_36dp);
            favoriteImage.setImageResource(R.drawable.ic_bookmark_outline_black_36dp);
            // This branch does not show the placeholder. Callers run noFavoritesReset next to
            // decide whether it should reappear.
            playLayout.setVisibility(View.GONE);
            favorite = false;
        } else {
            // Adding a favorite fills in both icons and shows the row in the favorites section.
            image.setImageResource(R.drawable.ic_bookmark_black_36dp);
            favoriteImage.setImageResource(R.drawable.ic_bookmark_black_36dp);
            favorite = true;
            // Any new favorite means at least one exists, so the placeholder is hidden right away.
            mNoFavorites.setVisibility(View.GONE);
            playLayout.setVisibility(View.VISIBLE);
        }
        // apply stores the value in memory at once and writes it to disk in the background. The
        // next getBoolean in this process already sees the new value.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(call, favorite);
        editor.apply();

        // Returns the new value, always the opposite of isFavorite. For example, passing true
        // returns false after the removal branch.
        return favorite;
    }

    /**
     * Paints one call's saved state when the view is built, without writing any preference. Unlike
     * favorite, it changes nothing for a non-favorite beyond possibly showing the placeholder.
     */
    public void favoriteSetup(boolean isFavorite, ImageView image, ImageView favoriteImage,
                            LinearLayout playLayout) {
        // A favorite gets filled icons and a visible row in the favorites section, and the
        // placeholder is hidden.
        if(isFavorite) {
            image.setImageResource(R.drawable.ic_bookmark_black_36dp);
            favoriteImage.setImageResource(R.drawable.ic_bookmark_black_36dp);
            mNoFavorites.setVisibility(View.GONE);
            // For a call that is not a favorite, the row's visibility and icons stay as the
            // inflated layout set them.
            playLayout.setVisibility(View.VISIBLE);
        } else if(!buckGruntIsFavorite && !buckTendingGruntIsFavorite &&
                        !buckRageGruntsIsFavorite && !buckBawlIsFavorite &&
                        !buckSocialGruntIsFavorite && !buckSparringIsFavorite &&
                        !buckAggressiveRattlingIsFavorite && !bucksFightingIsFavorite &&
                        !buckPawingIsFavorite && !buckRubbingTreeIsFavorite &&
                        !buckSniffIsFavorite && !buckWheezeIsFavorite && !doeContactIsFavorite &&
                        !doeGruntIsFavorite && !doeBreedingBellowIsFavorite &&
                        !doeEstrusBleatIsFavorite && !doeEstrusBleatHeavyIsFavorite &&
                        !doeEstrusBleatMildIsFavorite && !fawnBleatIsFavorite &&
                        !fawnBleat2IsFavorite && !fawnDistressIsFavorite) {
            // Reached when this call is not a favorite and all 21 fields are false. Fields not yet
            // loaded in this pass still hold their earlier values, and a later call that is a
            // favorite hides the placeholder again.
            mNoFavorites.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the placeholder from all 21 fields. Every bookmark click calls it after assigning the
     * new flag, so it always reflects the updated set.
     */
    public void noFavoritesReset() {
        if(!buckGruntIsFavorite && !buckTendingGruntIsFavorite &&
                !buckRageGruntsIsFavorite && !buckBawlIsFavorite && !buckSocialGruntIsFavorite &&
                !buckSparringIsFavorite && !buckAggressiveRattlingIsFavorite &&
                !bucksFightingIsFavorite && !buckPawingIsFavorite && !buckRubbingTreeIsFavorite &&
                !buckSniffIsFavorite && !buckWheezeIsFavorite && !doeContactIsFavorite &&
                !doeGruntIsFavorite && !doeBreedingBellowIsFavorite && !doeEstrusBleatIsFavorite &&
                !doeEstrusBleatHeavyIsFavorite && !doeEstrusBleatMildIsFavorite &&
                !fawnBleatIsFavorite && !fawnBleat2IsFavorite && !fawnDistressIsFavorite) {
            // No call is a favorite, so the empty-state placeholder is shown.
            mNoFavorites.setVisibility(View.VISIBLE);
        } else {
            // At least one flag is true, so the placeholder stays hidden.
            mNoFavorites.setVisibility(View.GONE);
        }
    }

    /**
     * Stops any sound or pending repeat when the fragment is destroyed, so no player or timer
     * outlives it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop hides the stop bar through mStopWrapper, which onCreateView set, and releases the
        // player.
        stop();
    }
}
