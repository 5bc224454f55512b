/*
 * Lists the phrases of one topic, plays each one on tap and marks or unmarks it as collected. The
 * caller passes a title and a tagPk, and onCreate reads the matching rows from the phrase table
 * through CollectDao and feeds them to a CollectAdapter. A tap on the row plays its audio through
 * the shared AudioPlayer, and a tap on the collect icon flips the mark. The player is released
 * when the screen goes away.
 */
package com.rallalio.hebrew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallalio.hebrew.adapter.CollectAdapter;
import com.rallalio.hebrew.bean.DataBean;
import com.rallalio.hebrew.dao.CollectDao;
import com.rallalio.hebrew.dao.UrduDatabase;
import com.rallalio.hebrew.util.AudioPlayer;

public class SessionDetailActivity extends AppCompatActivity {

    public static void goToSessionDetailActivity(Context context, String title, String tagPk) {
        context.startActivity(new Intent(context, SessionDetailActivity.class)
            .putExtra("title", title).putExtra("tagPk", tagPk));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        CollectDao collectDao = UrduDatabase.getInstance(this).getCollectDao();
        CollectAdapter adapter = new CollectAdapter(R.layout.course_detail_item);
        adapter.setList(collectDao.getList(getIntent().getStringExtra("tagPk")));
        adapter.setOnItemClickListener((a, view, position) -> {
            AudioPlayer.getPlayer().play(adapter.getItem(position).getAudioName());
            // Callbacks read this field when they fire, so clearing it after play() leaves
            // completion and playback errors unreported. Only an asset-open failure, which is
            // reported inside play(), can still reach an earlier callback.
            AudioPlayer.getPlayer().setAudioCallback(null);
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            DataBean dataBean = adapter.getItem(position);
            // The mark is flipped in memory first, then the new value is written to every row with
            // this audio name, and only this row is redrawn.
            dataBean.setCollected(!dataBean.isCollected());
            collectDao.setCollected(dataBean.getAudioName(), dataBean.isCollected());
            adapter.notifyItemChanged(position);
        });
        RecyclerView recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is a singleton, so this stops whatever it is playing when the screen closes.
        AudioPlayer.getPlayer().release();
    }
}
