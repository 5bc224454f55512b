package com.rallalio.hebrew;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.rallalio.hebrew.adapter.CollectAdapter;
import com.rallalio.hebrew.dao.CollectDao;
import com.rallalio.hebrew.dao.UrduDatabase;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class CollectTest {
    private final CollectDao dao = UrduDatabase.getInstance(RuntimeEnvironment.getApplication()).getCollectDao();
    private RecyclerView list;
    private CollectAdapter adapter;

    @Before
    public void setUp() throws Exception {
        Api.start();
        dao.setCollected("he002.wav", true);
        list = Api.main(R.id.navigation_dashboard).findViewById(R.id.recycleView);
        adapter = (CollectAdapter) list.getAdapter();
    }

    @Test
    public void tapSpeaksTheChineseTwiceThenPlaysTheAudioTwice() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(adapter.getItem(0).isPlaying());
        for (int i = 0; i < 40 && adapter.getItem(0).isPlaying(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(adapter.getItem(0).isPlaying());
        assertEquals(Arrays.asList("谢谢", "谢谢"), shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList());
        assertEquals(2, players.size());
    }

    @Test
    public void collectIconAsksThenRemovesTheLastPhraseAndShowsTheEmptyView() {
        assertEquals("谢谢", adapter.getItem(0).getChineseName());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collectIcon).performClick();
        Api.idle();
        Api.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_cancel);
        assertEquals(1, dao.getCollectList().size());
        assertEquals(1, adapter.getData().size());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collectIcon).performClick();
        Api.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Api.click(dialog.getWindow().getDecorView(), R.id.tv_sure);
        assertTrue(dao.getCollectList().isEmpty());
        assertTrue(adapter.getData().isEmpty());
        assertTrue(adapter.hasEmptyView());
    }
}
