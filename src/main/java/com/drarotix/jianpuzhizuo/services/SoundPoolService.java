/*
 * Plays the edited score held in BeanUtils note by note and keeps the display in step through
 * EventBus. A start command reads the tempo, lets getSelectPos fill each note's duration and
 * sample name and pick the starting index, then posts message 0 so the handler launches yfRun.
 * yfRun's background loop steps currentPos each time the previous note's duration has passed,
 * follows the repeat markers, and calls setMusic to sound notes and post highlight events. At a
 * marker it may also start jpqRun, a metronome loop. Both loops stop once BeanUtils.isPlay() is
 * false.
 */
package com.drarotix.jianpuzhizuo.services;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.drarotix.jianpuzhizuo.bean.HeaderBean;
import com.drarotix.jianpuzhizuo.bean.JpEditBean;
import com.drarotix.jianpuzhizuo.bean.PlayMessageEvent;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.utils.BeanUtils;
import com.drarotix.jianpuzhizuo.utils.IntralTimeUtil;
import com.drarotix.jianpuzhizuo.utils.JpqSoundUtils;
import com.drarotix.jianpuzhizuo.utils.MapUtils;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;
import com.drarotix.jianpuzhizuo.utils.SystemUtil;
import com.drarotix.jianpuzhizuo.utils.YinUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SoundPoolService extends Service {
    /**
     * Index of the note being played. getSelectPos seeds it, and the yfRun thread advances it.
     */
    private int currentPos = 0;
    private int total = 0;
    private boolean openJpq = false;
    private int numerator = 4;
    private boolean isStartJqp = false;
    /**
     * Duration of the note last played, compared against elapsed milliseconds. yfRun waits this
     * long before each step, and its starting value of zero makes the first step immediate.
     */
    private long yfIntralTime = 0;
    private int intralTime;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Tempo comes from the header of note 0, so the note list must not be empty and the speed
        // text must parse as an integer.
        int speed = Integer.parseInt(BeanUtils.getInstance().getNote(0).getHeaderBean().getSpeed());
        numerator = BeanUtils.getInstance().getFz();
        // Example: speed 120 gives 60000 / 120 = 500 ms per metronome beat. Speed must be
        // positive, since zero makes the integer division throw.
        intralTime = 60 * 1000 / speed;
        isStartJqp = false;
        openJpq = SharedPreferencesUtils.getBooleanData(this, Constant.OPENJPQ, true);
        // getSelectPos must run before the loop starts, because it sets the durations and sample
        // names that setMusic reads.
        currentPos = getSelectPos();
        total = BeanUtils.getInstance().getNotes().size();
        // Only a start message still in the queue is dropped; a loop already running keeps going
        // until isPlay() turns false.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessage(0);
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Sounds the note at position and stores its duration as the next wait. It then posts a type 1
     * event that clears the note step places back and highlights this one. Example: position 5
     * with step 1 clears 4 and highlights 5.
     */
    private void setMusic(int position, int step) {
        {
            JpEditBean.Note note = BeanUtils.getInstance().getNote(position);
            SystemUtil.print("dddddddddddddddddcurrentTimeMillis:" + System.currentTimeMillis() + "-------" + note.getIntralTime());
            SystemUtil.print("dddddddddddddddddgetText:" + note.getLineText() + "-------------" + note.getMusicName());
            MapUtils.getInstance().play(note.getMusicName(), note.getYyxState(), note.getIntralTime());
            yfIntralTime = note.getIntralTime();
            List<PlayMessageEvent.Data> list = new ArrayList<>();
            if (position > 0) {
                list.add(new PlayMessageEvent.Data(position - step, false, false, false));
            }
            list.add(new PlayMessageEvent.Data(position, true, false, false));
            sendEventBus(1, false, list);
        }
    }

    /**
     * Clicks once right away, then clicks from a background thread every intralTime ms. isStartJqp
     * stays true while that loop runs, so yfRun does not launch a second one.
     */
    private void jpqRun() {
        isStartJqp = true;
        JpqSoundUtils.getInstance().play(0);
        SystemUtil.print("yyyyyyyyyyyyy" + "########intralTime:" + intralTime);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

            }

            @Override
            protected Void doInBackground(Void... voids) {
                long lastTime = System.currentTimeMillis();
                // Spins without sleeping and rechecks the clock on every pass; the reference time
                // moves to the moment each click fires.
                while (true) {
                    {
                        if (!BeanUtils.getInstance().isPlay()) {
                            isStartJqp = false;
                            break;
                        }
                        long currentTime = System.currentTimeMillis();
                        if ((currentTime - lastTime) >= intralTime) {
                            SystemUtil.print("yyyyyyyyyyyyy" + "currentTime:" + currentTime + "########intralTime:" + intralTime);
                            JpqSoundUtils.getInstance().play(0);
                            lastTime = currentTime;
                        }
                    }

                }
                return null;
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


    }

    /**
     * Created along with the service, so its messages are handled on the main thread. Message 0
     * launches the note loop, and message 1 launches the metronome.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    yfRun();
                    break;
                case 1:
                    jpqRun();
                    break;
            }
        }
    };

    /**
     * Each step first increments currentPos and then plays, which is why getSelectPos hands back
     * the index one before the chosen note.
     */
    private void yfRun() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

            }

            @Override
            protected Void doInBackground(Void... voids) {
                long lastTime = System.currentTimeMillis();
                while (true) {
                    {
                        if (!BeanUtils.getInstance().isPlay()) break;
                        long currentTime = System.currentTimeMillis();
                        if ((currentTime - lastTime) >= yfIntralTime) {
                            SystemUtil.print("xxxxxxxxxxxxxxxx" + "currentTime:" + currentTime + "########yfIntralTime:" + yfIntralTime);
                            currentPos = currentPos + 1;
                            // Running off the end resets the index to 0 and posts a type 0 event.
                            // That event also clears the play flag, which stops the metronome loop
                            // too.
                            if (currentPos >= total) {
                                currentPos = 0;
                                sendEventBus(0, false, null);
                                break;
                            }

                            // The marker itself is not sounded. After its repeat handling, the
                            // loop moves one past it and plays that note instead.
                            if (BeanUtils.getInstance().getNote(currentPos).isPart()) {
                                // "cxd" marks a repeat start, "dxc"/"dxcxd" a repeat end
                                if (BeanUtils.getInstance().getNote(currentPos).getPartText().equals("cxd")) {
                                    BeanUtils.getInstance().setStartRepeatPos(currentPos);
                                    BeanUtils.getInstance().setStartRepeat(true);

                                }
                                // repeatNum is the step passed to setMusic. Its default of 2
                                // clears the note just before the marker, since the played note
                                // sits one past it.
                                int repeatNum = 2;
                                if (BeanUtils.getInstance().getNote(currentPos).getPartText().equals("dxc")
                                        || BeanUtils.getInstance().getNote(currentPos).getPartText().equals("dxcxd")) {
                                    // The first arrival at an end mark jumps back and sets the
                                    // repeat flag. Reaching the same end mark again clears the
                                    // flag, so the second pass runs on.
                                    if (!BeanUtils.getInstance().isRepreat()) {
                                        BeanUtils.getInstance().setEndRepeatPos(currentPos);

                                        // Example: start mark at 3 and end mark at 10 give
                                        // repeatNum 2 + (3 - 10) = -5. With no skip count at 3,
                                        // currentPos goes to 3, then to 4 below, and setMusic(4,
                                        // -5) clears 4 + 5 = 9, the note before the end mark.
                                        repeatNum = 2 + (BeanUtils.getInstance().getStartRepeatPos() - currentPos);
                                        currentPos = BeanUtils.getInstance().getStartRepeatPos();
                                        BeanUtils.getInstance().setRepreat(true);

                                        BeanUtils.getInstance().setEndRepeat(true);
                                        BeanUtils.getInstance().setFistRepeat(true);


                                    } else {
                                        if(BeanUtils.getInstance().getEndRepeatPos()==currentPos){
                                            BeanUtils.getInstance().setRepreat(false);
                                            if (BeanUtils.getInstance().getNote(currentPos).getPartText().equals("dxcxd")) {
                                                BeanUtils.getInstance().setStartRepeatPos(currentPos);
                                                BeanUtils.getInstance().setStartRepeat(true);
                                            }
                                        }
                                    }
                                }
                                // During the repeat, a marker with a positive getPartXfzCount and
                                // getXfzNum equal to 1 skips that many positions. Example: a
                                // marker at 6 with count 3 moves to 9 and then to 10, and
                                // repeatNum 5 clears 5. Landing on or past the end mark ends the
                                // repeat.
                                if(BeanUtils.getInstance().isRepreat()){
                                    int xfzCount=BeanUtils.getInstance().getNote(currentPos).getPartXfzCount();
                                    SystemUtil.print("hhhhhhhhhhhhhhhxfzCount:" +xfzCount);
                                    if(xfzCount>0&&BeanUtils.getInstance().getNote(currentPos).getXfzNum().equals("1")){
                                        repeatNum=xfzCount+2;
                                        currentPos=currentPos+xfzCount;
                                        if(currentPos>=BeanUtils.getInstance().getEndRepeatPos()){
                                            BeanUtils.getInstance().setRepreat(false);
                                        }
                                    }
                                    SystemUtil.print("hhhhhhhhhhhhhhhcha:" + repeatNum);
                                }
                                currentPos = currentPos + 1;
                                if (currentPos >= total) {
                                    currentPos = 0;
                                    sendEventBus(0, false, null);
                                    break;
                                }
                                // The metronome is started only here, at a marker, when it is
                                // enabled and not already running.
                                if (openJpq&&!isStartJqp) {
                                    jpqRun();
                                }
                                setMusic(currentPos, repeatNum);

                            } else {
                                setMusic(currentPos, 1);

                            }

                            lastTime = currentTime;


                        }


                    }

                }
                return null;
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Posts a refresh event for every selected note, fills each non-marker note's duration and
     * sample name, and returns the index the walk steps on from.
     */
    public int getSelectPos() {
        List<JpEditBean.Note> notes = BeanUtils.getInstance().getNotes();
        int pos = 0;
        HeaderBean headerBean = BeanUtils.getInstance().getNote(0).getHeaderBean();
        for (int i = 0; i < notes.size(); i++) {
            JpEditBean.Note note = notes.get(i);
            if (note.isSelected()) {
                // Markers never become the start. When several notes are selected the last
                // non-marker one wins, and with none selected the field keeps its earlier value.
                if (!note.isPart())
                    currentPos = i;
                List<PlayMessageEvent.Data> list = new ArrayList<>();
                list.add(new PlayMessageEvent.Data(i, false, false, false));
                sendEventBus(1, true, list);
            }

            if (note.isPart() && note.getPartText().equals("cxd")) {
            }
            if (note.isPart() && note.getPartText().equals("dxc")) {
            }

            if (!notes.get(i).isPart()) {
                SystemUtil.print("222222222222222notes");
                // Durations and sample names are set only on non-marker notes, using the header of
                // note 0 and the note's own marks.
                BeanUtils.getInstance().getNotes().get(i).setIntralTime(
                        IntralTimeUtil.getTime(headerBean.getJz2(), headerBean.getJz1(), note.getUnderLine(),
                                headerBean.getSpeed(), note.getRightLineCount(), note.getRightDian()));
                String fileName = YinUtils.convertMusicName(note.getLineText(), note.getBottomDian(), note.getTopDian());
                BeanUtils.getInstance().getNotes().get(i).setMusicName(getMusicName(fileName, note.isShowHalf()));
            }
        }

        // when only part markers follow the selected note, start over from the beginning
        if (currentPos > 0) {
            boolean isClear = true;
            // isClear stays true only when every note after currentPos is a marker. For example, a
            // start at 7 followed only by markers at 8 and 9 resets the index to 0 and clears
            // BeanUtils.
            for (int j = (currentPos + 1); j < notes.size(); j++) {
                if (notes.get(j).isPart())
                    continue;
                else isClear = false;

            }

            if (isClear) {
                currentPos = 0;
                BeanUtils.getInstance().clear();
            }
        }
        if (currentPos < -1) {
            if (-1 > currentPos) {
                BeanUtils.getInstance().clear();
            }
        }
        // The walk steps on before it plays, so it starts one before the chosen note.
        return currentPos > 0 ? currentPos - 1 : currentPos;
    }

    /**
     * Takes the part after the first slash, cuts it at its first dot, inserts a sharp after the
     * first character when isHalf is set, and adds .ogg. Example: x/C4.wav with isHalf gives
     * C#4.ogg, and an empty or null name gives 0.ogg. A non-empty name with no slash makes the
     * split index throw.
     */
    private String getMusicName(String fileName, boolean isHalf) {
        String name = "0";
        if (!TextUtils.isEmpty(fileName)) {
            name = fileName.split("\\/")[1];
            name = name.split("\\.")[0];
            if (isHalf)
                name = name.substring(0, 1) + "#" + name.substring(1);
        }
        return name + ".ogg";
    }

    /**
     * A type 0 event also sets the BeanUtils play flag to isRefresh. Callers pass false at the end
     * of the score, which ends both loops. Events are posted from the background loop as well as
     * from the main thread.
     */
    public void sendEventBus(int type, boolean isRefresh, List<PlayMessageEvent.Data> list) {
        if (type == 0) {
            BeanUtils.getInstance().setPlay(isRefresh);
        }
        PlayMessageEvent messageEvent = new PlayMessageEvent(type, isRefresh, list);
        EventBus.getDefault().post(messageEvent);
    }

}
