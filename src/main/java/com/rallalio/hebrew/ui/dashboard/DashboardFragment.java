/*
 * Lists the entries returned by the collect DAO and plays them on tap. A row tap stops all audio,
 * marks that row as playing, then chains four steps through callbacks. The speech synthesizer
 * speaks the entry's Chinese name twice, then AudioPlayer plays its audio file twice. Each hop
 * waits 500 ms and continues only while ChinePlayUtil.isFastClick() returns true. The steps share
 * the static ChinePlayUtil.synthesizer, the singleton AudioPlayer, the static Constant.isPlaying
 * flag that gates both audio-file steps, and each DataBean's playing flag. Tapping a row's collect
 * icon asks for confirmation, deletes that entry and reloads the list.
 */
package com.rallalio.hebrew.ui.dashboard;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rallalio.hebrew.R;
import com.rallalio.hebrew.adapter.CollectAdapter;
import com.rallalio.hebrew.bean.DataBean;
import com.rallalio.hebrew.dao.UrduDatabase;
import com.rallalio.hebrew.databinding.FragmentDashboardBinding;
import com.rallalio.hebrew.dialog.TipsDialog;
import com.rallalio.hebrew.util.AudioPlayer;
import com.rallalio.hebrew.util.ChinePlayUtil;
import com.rallalio.hebrew.util.Constant;
import com.rallalio.hebrew.util.tts.MessageListener;
import com.rallalio.mylibrary.base.BaseFragment;
import com.rallalio.mylibrary.util.ToastUtils;

import java.util.List;

public class DashboardFragment extends BaseFragment<FragmentDashboardBinding> {

    private CollectAdapter collectAdapter;
    private AudioPlayer audioPlayer;

    @Override
    protected void init() {
        // Order matters: the player must be set before any tap can reach playAudioOne, and
        // initRecycleView must create the adapter before initListener registers on it.
        audioPlayer = AudioPlayer.getPlayer();
        initRecycleView();
        initListener();
    }

    private void initListener() {
        collectAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the collectIcon child open the removal dialog; taps on other child
                // views are ignored.
                if (view.getId() == R.id.collectIcon) {
                    DataBean dataBean = collectAdapter.getItem(position);
                    showTipsDialog(dataBean);
                }
            }
        });

        collectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Stops speech and releases the player, then clears every row's flag, so any
                // earlier chain is cut off and only the tapped row ends up marked.
                resetAudio();
                resetAllState();
                playChineAudioOne(collectAdapter.getItem(position));
                collectAdapter.getItem(position).setPlaying(true);
                collectAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showTipsDialog(DataBean dataBean) {
        TipsDialog tipsDialog = new TipsDialog(new TipsDialog.MyDialogInterface() {
            @Override
            public void sureIsClick() {
                // Deletes by the entry's audio name, then re-queries so the list, or the empty
                // view after the last removal, reflects the change.
                UrduDatabase.getInstance(requireActivity()).getCollectDao()
                    .unCollectByAudioRes(dataBean.getAudioName());
                getCollectList();
            }

            @Override
            public void cancelIsClick() {

            }
        });
        tipsDialog.setCancelButton("取消");
        tipsDialog.setSureText("确认");
        tipsDialog.setTipsContent("确认取消收藏？");
        tipsDialog.show(getChildFragmentManager(), "aa");
    }

    private void resetAudio() {
        ChinePlayUtil.synthesizer.pause();
        audioPlayer.release();
    }

    private void initRecycleView() {
        collectAdapter = new CollectAdapter();
        binding.recycleView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recycleView.setAdapter(collectAdapter);
        getCollectList();
    }

    private void getCollectList() {
        List<DataBean> collectList = UrduDatabase.getInstance(requireActivity()).getCollectDao()
            .getCollectList();
        // A null or empty result leaves the adapter with no data and shows the empty layout
        // instead.
        if (collectList == null || collectList.size() == 0) {
            collectAdapter.setList(null);
            collectAdapter.setEmptyView(getEmptyView());
        } else {
            collectAdapter.setList(collectList);
        }
    }

    private void playChineAudioOne(DataBean dataBean) {
        if (ChinePlayUtil.synthesizer != null) {
            ChinePlayUtil.synthesizer.stop();
        }
        dataBean.setPlaying(true);
        // First step of the chain; speakFinished fires once the name has been spoken.
        ChinePlayUtil.synthesizer.speak(dataBean.getChineseName(),
            new MessageListener.SpeakInterface() {
                @Override
                public void speakFinished(String utteranceId) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // If isFastClick() returns false here, the chain stops at this step and the
                    // row keeps its playing flag.
                    if (ChinePlayUtil.isFastClick()) {
                        Log.e("mxyang", utteranceId);
                        playChineAudioTwo(dataBean);
                    }
                }
            });
    }

    private void playChineAudioTwo(DataBean dataBean) {
        // Sets the shared flag checked by playAudioOne and playAudioTwo; neither audio-file step
        // plays while it is false.
        Constant.isPlaying = true;
        ChinePlayUtil.synthesizer.speak(dataBean.getChineseName(),
            new MessageListener.SpeakInterface() {
                @Override
                public void speakFinished(String utteranceId) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (ChinePlayUtil.isFastClick()) {
                        Log.e("mxyang", utteranceId);
                        playAudioOne(dataBean);
                    }
                }
            });
    }

    private void playAudioOne(DataBean dataBean) {
        // Returns early when the shared flag is false, which ends the chain before the file plays.
        if (!Constant.isPlaying) {
            return;
        }
        audioPlayer.play(dataBean.getAudioName());
        audioPlayer.setLooping(false);
        // The callback is attached after play is called. Its playComplete moves on to playAudioTwo
        // after the same isFastClick check and a 500 ms pause.
        audioPlayer.setAudioCallback(new AudioPlayer.AudioCallback() {

            @Override
            public void playComplete() {
                Log.e("mxyang2", "playComplete1");
                if (ChinePlayUtil.isFastClick()) {
                    Log.e("mxyang2", "playComplete11");
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    playAudioTwo(dataBean);
                }
            }

            @Override
            public void playError(String msg) {
                Log.e("mxyang", "playError");
                ToastUtils.show("播放失败");
            }

            @Override
            public void playTrial() {
                Log.e("mxyang", "playTrial");
            }

            @Override
            public void playDuration(int duration) {

            }

            @Override
            public void playProgress(int position, int startPosition) {

            }
        });
    }

    private void playAudioTwo(DataBean dataBean) {
        if (!Constant.isPlaying) {
            return;
        }
        audioPlayer.play(dataBean.getAudioName());
        audioPlayer.setLooping(false);
        audioPlayer.setAudioCallback(new AudioPlayer.AudioCallback() {

            @Override
            public void playComplete() {
                // Final step: clearing the flag and redrawing marks the row as no longer playing.
                dataBean.setPlaying(false);
                collectAdapter.notifyDataSetChanged();
            }

            @Override
            public void playError(String msg) {
                Log.e("mxyang", "playError");
                ToastUtils.show("播放失败");
            }

            @Override
            public void playTrial() {
                Log.e("mxyang", "playTrial");
            }

            @Override
            public void playDuration(int duration) {

            }

            @Override
            public void playProgress(int position, int startPosition) {

            }
        });
    }

    private void resetAllState() {
        // Clears the playing flag on every loaded row, then redraws the list once.
        List<DataBean> data = collectAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setPlaying(false);
        }
        collectAdapter.notifyDataSetChanged();
    }

    private View getEmptyView() {
        // Inflates against the RecyclerView to get its layout params but does not attach the view;
        // setEmptyView places it.
        return LayoutInflater.from(requireActivity())
            .inflate(R.layout.collect_empty_view, binding.recycleView, false);
    }
}
