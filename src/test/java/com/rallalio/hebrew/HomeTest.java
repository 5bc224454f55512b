/*
 * Robolectric tests of the home, collect and translate screens, each run against the local API
 * server that Api.start brings up. Category rows and the translate icon pass through one gate:
 * logged out they show the login dialog and start nothing, logged in without VIP they start the
 * VIP centre, and with VIP they open their own screen. dao reads the same collect table the
 * screens write, so tests check what was stored and not only what is shown. adapter is filled only
 * by collectTab, so the Collect-tab tests must call it before reading adapter.
 */
package com.rallalio.hebrew;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rallalio.hebrew.adapter.CollectAdapter;
import com.rallalio.hebrew.adapter.HomeAdapter;
import com.rallalio.hebrew.dao.CollectDao;
import com.rallalio.hebrew.dao.UrduDatabase;
import com.rallalio.mylibrary.util.SPUtils;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The screens write to this same collect table, so assertions on it check what was actually
     * stored.
     */
    private final CollectDao dao = UrduDatabase.getInstance(app).getCollectDao();
    /**
     * Null until collectTab runs.
     */
    private CollectAdapter adapter;

    @Before
    public void setUp() throws Exception {
        // The returned server goes unused here; tests that need it reach it through Api.server.
        Api.start();
    }

    /** Taps a category (the header takes adapter position 0) and returns the screen it starts. */
    private static Intent tap(MainActivity home, int row) {
        RecyclerView list = home.findViewById(R.id.recycleView);
        // Adds 1 to skip the header, so row 1 is the second category at adapter position 2. A row
        // that is not laid out gives a null holder and throws here. Api.next gives null when the
        // click started nothing, and the gating checks rely on that.
        list.findViewHolderForAdapterPosition(row + 1).itemView.performClick();
        return Api.next();
    }

    private static Intent translate(MainActivity home) {
        // The icon uses the same login/VIP gate as the locked rows, so a null intent means the
        // click was refused.
        home.findViewById(R.id.translateImg).performClick();
        return Api.next();
    }

    private static void assertStarts(Class<?> screen, Intent intent) {
        // Compares only the target class. A null intent would throw here, so refused clicks are
        // checked with assertNull instead.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void firstRowIsOpenOthersNeedLoginThenVip() {
        MainActivity home = Api.main(R.id.navigation_home);
        // getData counts categories only, which is why tap offsets by one for the header.
        assertEquals(28, ((HomeAdapter) ((RecyclerView) home.findViewById(R.id.recycleView)).getAdapter()).getData().size());
        assertStarts(SessionDetailActivity.class, tap(home, 0));
        // Logged out, the second row starts nothing and raises the login dialog instead.
        assertNull(tap(home, 1));
        assertTrue(Api.loginDialogShown());
        // Dismisses the first dialog before the translate click raises its own.
        ShadowDialog.getLatestDialog().dismiss();
        assertNull(translate(home));
        assertTrue(Api.loginDialogShown());

        // Logged in but not VIP, the locked row and translate both lead to the VIP centre.
        String token = Api.login("读者");
        assertStarts(VipCenterActivity.class, tap(home, 1));
        assertStarts(VipCenterActivity.class, translate(home));
        // Makes the user VIP both on the server and in local prefs before the locked row is
        // retried.
        Api.server.setVip(token, 4102444800L);
        SPUtils.setVip(app, 1);
        Intent detail = tap(home, 1);
        // Row 1's intent carries its own tag key and title, unlike row 0, whose tag is the
        // 10-phrase one.
        assertEquals("2", detail.getStringExtra("tagPk"));
        assertEquals("如果只想学习50个短语", detail.getStringExtra("title"));
        assertStarts(TranslateActivity.class, translate(home));
    }

    @Test
    public void detailListsTheTagsPhrasesPlaysAndTogglesCollect() {
        // Builds the detail screen from the real intent that the first home row produced.
        SessionDetailActivity detail = Robolectric.buildActivity(SessionDetailActivity.class,
            tap(Api.main(R.id.navigation_home), 0)).setup().get();
        assertEquals("如果只想学习10个短语", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = detail.findViewById(R.id.recycleView);
        CollectAdapter phrases = (CollectAdapter) list.getAdapter();
        assertEquals(3, phrases.getData().size());
        assertEquals("שלום", phrases.getItem(0).getHebrew());

        // A one-element array lets the listener lambda hand the created player out.
        MediaPlayer[] player = new MediaPlayer[1];
        // Every source gets a 1000 ms duration and a 0 ms preparation delay, so prepare finishes
        // as soon as the looper idles.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = mediaPlayer);
        // Position 1 is the phrase 谢谢, as the collect assertion below confirms.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        row.performClick();
        // Runs the posted main-looper work so the player actually starts.
        Api.idle();
        assertTrue(player[0].isPlaying());

        // On this screen the first click collects and the second uncollects, both straight to the
        // DAO with no confirm dialog, unlike the Collect tab.
        row.findViewById(R.id.collectIcon).performClick();
        assertEquals("谢谢", dao.getCollectList().get(0).getChineseName());
        row.findViewById(R.id.collectIcon).performClick();
        assertTrue(dao.getCollectList().isEmpty());
        Api.click(detail.getWindow().getDecorView(), R.id.iv_back);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void translateLooksUpBothWaysAndCopies() {
        TranslateActivity screen = Robolectric.setupActivity(TranslateActivity.class);
        EditText input = screen.findViewById(R.id.originEt);
        TextView result = screen.findViewById(R.id.translateResultTv);
        View translate = screen.findViewById(R.id.translateButton);
        translate.performClick();
        assertEquals("请输入要翻译的内容", ShadowToast.getTextOfLatestToast());
        // Surrounding spaces must be trimmed before lookup for this to match.
        input.setText(" 谢谢 ");
        translate.performClick();
        assertEquals("תודה", result.getText().toString());
        screen.findViewById(R.id.copyImg).performClick();
        assertEquals("תודה", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        // Hebrew input is looked up in the other direction.
        input.setText("אני");
        translate.performClick();
        assertEquals("我", result.getText().toString());
        // An unknown word produces a toast and leaves the result alone.
        input.setText("火星");
        translate.performClick();
        assertEquals("未找到翻译", ShadowToast.getTextOfLatestToast());
    }

    /** The Collect tab with one collected phrase, 谢谢. */
    private RecyclerView collectTab() {
        // The phrase is marked collected before the tab is built, so its list loads with exactly
        // this one row.
        dao.setCollected("he002.wav", true);
        RecyclerView list = Api.main(R.id.navigation_dashboard).findViewById(R.id.recycleView);
        adapter = (CollectAdapter) list.getAdapter();
        return list;
    }

    @Test
    public void tapSpeaksTheChineseTwiceThenPlaysTheAudioTwice() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        collectTab().findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(adapter.getItem(0).isPlaying());
        // Polls up to 40 times. Each round sleeps 100 ms of real time and also advances the main
        // looper 100 ms, allowing about 4 s for both speech and playback to finish.
        for (int i = 0; i < 40 && adapter.getItem(0).isPlaying(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(adapter.getItem(0).isPlaying());
        // Speech says the Chinese twice, then two MediaPlayers are created, one per play.
        assertEquals(Arrays.asList("谢谢", "谢谢"), shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList());
        assertEquals(2, players.size());
    }

    @Test
    public void collectIconAsksThenRemovesTheLastPhraseAndShowsTheEmptyView() {
        View icon = collectTab().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collectIcon);
        assertEquals("谢谢", adapter.getItem(0).getChineseName());
        icon.performClick();
        // Idles so the confirm dialog is showing before ShadowDialog reads it.
        Api.idle();
        // Cancel keeps the phrase in both the DAO and the list.
        Api.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_cancel);
        assertEquals(1, dao.getCollectList().size());
        assertEquals(1, adapter.getData().size());
        icon.performClick();
        Api.idle();
        // Confirm removes it from both. The list is then empty, so the adapter switches to its
        // empty view.
        Api.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_sure);
        assertTrue(dao.getCollectList().isEmpty());
        assertTrue(adapter.getData().isEmpty());
        assertTrue(adapter.hasEmptyView());
    }
}
