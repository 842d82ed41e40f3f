/*
 * Plays short sound effects and one looping background tune through the MIDP media API. init must
 * run first: it creates the shared listener and loads every effect file into a realized,
 * prefetched Player that is kept for reuse. The tune is loaded on demand by playMusic and closed
 * by stopMusic. playSound starts a player and, when handed the listener, counts it in
 * curPlayAudioNum; playerUpdate lowers that count when the effect ends, and playAudio refuses new
 * effects while the count is above one. The volume setters clamp to 0–100 and also act as the
 * on/off switches for effects and music.
 */
package game.sound;

import game.CGame;
import game.util.Tools;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public class SoundManager implements PlayerListener {
    //音效
    public static final byte     AUDIO_HERO_ATT_1     = 0;
    public static final byte     AUDIO_HERO_ATT_2     = 1;
    public static final byte     AUDIO_HERO_ATT_3     = 2;
    public static final byte     AUDIO_HERO_ATT_4     = 3;
    public static final byte     AUDIO_HERO_ATT_C     = 4;
    public static final byte     AUDIO_HERO_ATT_M     = 5;
    public static final byte     AUDIO_HERO_HURT      = 6;
    public static final byte     AUDIO_HERO_SKILL     = 7;
    public static final byte     AUDIO_HERO_SPRINT    = 8;
    public static final byte     AUDIO_HERO_LEVUP     = 9;
    public static final byte     AUDIO_HERO_DIALOG    = 10;
    // 是否播放音效
    public static boolean        bPlayAudio           = false;
    public static boolean        bPlayMusic           = false;
    // 音效音量
    public static byte           volumeAudio          = 0;
    public static byte           volumeMusic          = 30;
    // --------------------------------------------------------
    private static SoundManager  audioListener        = null;
    private static VolumeControl audioControl         = null;
    private static VolumeControl musicControl         = null;
    private final static String  AUDIO[]              = { "a1.wav", 
                                                          "a2.wav", 
                                                          "a3.wav", 
                                                          "a4.wav", 
                                                          "ac.wav", 
                                                          "am.wav", 
                                                          "hurt.wav",
                                                          "skill.wav", 
                                                          "sprint.wav",
                                                          "levup.wav",
                                                          "dialog.wav",
                                                        };
    private static Player        audio[]              = null;
    /**
     * Number of effects started with the listener and not yet ended; playSound raises it and
     * END_OF_MEDIA lowers it.
     */
    private static byte          curPlayAudioNum      = 0;
    /**
     * Counts playAudio calls refused since the last reset; see playAudio.
     */
    private static byte temp_counter=0;
    // 默认音效循环次数
    private static final byte    DEF_AUDIO_LOOP       = 1;
    // 默认音乐循环次数: 永远循环
    private static final byte    DEF_MUSIC_LOOP       = -1;
    private static Player        musicPlayer          = null;
    /**
     * Id of the tune held in musicPlayer, or -1 when none is loaded; playMusic reloads only when
     * the requested id differs.
     */
    private static int           curMusicId           = -1;
    /**
     * Maps a file-name ending to the content type passed to Manager.createPlayer; see getType.
     */
    private static final String  STR_MUSIC_TYPE_MAP[][] = {
            { "mid",    "audio/midi" }, 
            { "amr",    "audio/amr" },
            { "wav",    "audio/x-wav" }
    };

    /**
     * Must run before playAudio; otherwise audio is null, playAudio's array access throws inside
     * its catch, and nothing plays.
     */
    public final static void init() {
        audioListener = new SoundManager();
        initAudio();
    }

    private final static Player loadAudio(int id) {
        return loadSound("/bin/sound/" + AUDIO[id]);
    }

    /**
     * Loads only once: a second call finds audio non-null and keeps the existing players. A file
     * that fails to load leaves a null entry.
     */
    public final static void initAudio() {
        if (audio == null) {
            audio = new Player[AUDIO.length];
            for (int i = 0; i < audio.length; i++)
                audio[i] = loadAudio(i);
        }
    }

    public static void playAudio(byte id) {
        // With bPlayAudio on and a count of 0 or 1, the effect restarts from its beginning at
        // volumeAudio. Otherwise temp_counter climbs, and on the sixth refused call both it and
        // curPlayAudioNum return to zero, so effects play again even if END_OF_MEDIA never lowered
        // the count. Any error, such as a bad id, is swallowed.
        try {
            // 音效开关, 最多同时播放的音效个数有限
            if (bPlayAudio && curPlayAudioNum <= 1) {
                playSound(audio[id], audioListener, DEF_AUDIO_LOOP);
                audioControl=null;
                //重新取得音量控制
                audioControl = (VolumeControl) audio[id].getControl("VolumeControl");
                // 音量设置
                audioControl.setLevel(volumeAudio);
            }else{
            	temp_counter++;
            	if(temp_counter>5){
            		temp_counter=0;
            		curPlayAudioNum=0;
                }
            }
        } catch (Error e) {
        } catch (Exception e) {
        }
    }

    /**
     * Zero or below turns effects off. Values above 100 are clamped, so 150 stores 100 and turns
     * effects on.
     */
    public final static void setAudioVolume(byte volume) {
        if (volume <= 0) {
            volumeAudio = 0;
            bPlayAudio = false;
        } else {
            volumeAudio = (volume > 100) ? 100 : volume;
            bPlayAudio = true;
        }
    }

    /**
     * Only END_OF_MEDIA matters: it lowers the effect count and detaches the listener that
     * playSound attached when it started the effect.
     */
    @Override
    public void playerUpdate(Player player, String event, Object eventData) {
        if (event.equals(PlayerListener.STARTED)) {
        } else if (event.equals(PlayerListener.END_OF_MEDIA)) { // 播放结束:释放资源
            curPlayAudioNum--;
            player.removePlayerListener(audioListener);
        }
    }

    // 播放背景音乐
    public final static void playMusic(int id) {
        // A new id first stops and closes the old tune, and because stopMusic clears bPlayMusic
        // the flag is set back before id + ".mid" is loaded. The same id skips loading and just
        // restarts the current player from zero, so continueMusic after pauseMusic replays the
        // tune from its start. If loading fails, the null player makes the later calls throw, and
        // the catch leaves music silent.
        try {
            // 音乐开关
            if (bPlayMusic) {
                // 播放音乐
                if (id != curMusicId) {
                    stopMusic();
                    bPlayMusic = true;
                    musicPlayer = loadSound("/bin/sound/" + id+".mid");
                }
                curMusicId = id;

                playSound(musicPlayer, null, DEF_MUSIC_LOOP);
                musicControl = (VolumeControl) musicPlayer.getControl("VolumeControl");
                //收听
                musicControl.setMute(false);
                // 音量设置
                musicControl.setLevel(volumeMusic);
            }
        } catch (Error e) {
        } catch (Exception e) {
        }
    }

    /**
     * Closing releases the player, so the next playMusic must load the file again; resetting
     * curMusicId to -1 forces that even for the same id.
     */
    public final static void stopMusic() {
        bPlayMusic = false;
        if (musicPlayer != null) {
            stopSound(musicPlayer, null);
            musicPlayer.close();
            musicPlayer = null;
            musicControl = null;
            curMusicId = -1;
        }
    }

    // 设置音乐音量
    public final static void setMusicVolume(byte volume) {
        if (volume <= 0) {
            volumeMusic = 0;
            if (bPlayMusic == true)
                stopMusic();
        } else {
            volumeMusic = (volume > 100) ? 100 : volume;
            if (bPlayMusic == false) {
                // 播放音乐
                bPlayMusic = true;
                playMusic(CGame.sceneMusicId);
            }
            // Relies on musicControl being set by an earlier playMusic. If it was never set, the
            // level is only stored and applied by the next playMusic.
            if (musicControl != null)
                musicControl.setLevel(volumeMusic);
        }
    }

    // 暂停背景音乐
    public final static void pauseMusic() {
        // Stops the player without closing it and leaves bPlayMusic on, so continueMusic can start
        // it again.
        if (bPlayMusic) {
            try {
                musicPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 继续播放背景音乐
    public final static void continueMusic() {
        if (bPlayMusic) {
            try {
                playMusic(CGame.sceneMusicId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only REALIZED or PREFETCHED players are started, with their loop count and position reset,
     * and only then is the listener added and counted. A STARTED player is rewound only once it is
     * past 50 ms, so a repeat within the first 50 ms lets it run on. Players in any other state
     * are ignored.
     */
    private final static void playSound(Player player, PlayerListener listener, int loop) {
        try {
            switch (player.getState()) {
                case Player.REALIZED:
                case Player.PREFETCHED: {
                    if (listener != null) { // 添加listener
                        player.addPlayerListener(listener);
                        curPlayAudioNum++;
                    }
                    player.setLoopCount(loop);   //设定媒体播放循环次数 LoopCount,传入参数-1代表一直循环播放
                    player.setMediaTime(0);      //设置Player的媒体播放时间（单位：毫秒）。传入0，则为从头开始播放
                    player.start();
                }
                break;
                case Player.STARTED: {
                    // 当前正在播放: 就直接从头开始播放
                    if (player.getMediaTime() > 50)
                        player.setMediaTime(0);
                }
                break;
            }
        } catch (Error e) {
        } catch (Exception e) {
        }
    }

    public final static void stopSound(Player player, PlayerListener listener) {
        try {
            player.stop();
            if (listener != null)
                player.removePlayerListener(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Realizing and prefetching here lets playSound find the player startable. Any exception is
     * swallowed, returning null if creation failed or otherwise the player in whatever state it
     * reached.
     */
    private final static Player loadSound(String filename) {
        Player tmpPlayer = null;
        InputStream inputStream = Tools.getResourceAsStream(filename);
        try {
        tmpPlayer = Manager.createPlayer(inputStream, getType(filename));
        tmpPlayer.realize();
        tmpPlayer.prefetch();
        inputStream.close();
        } catch (Exception e) {
        }
        return tmpPlayer;
    }

    /**
     * Scans from the last entry down and returns the type of the first matching ending. For
     * example, "/bin/sound/3.mid" misses "wav" and "amr" and yields "audio/midi"; an unknown
     * ending gives null.
     */
    private static String getType(String strExt) {
        for (int i = STR_MUSIC_TYPE_MAP.length; --i >= 0;)
            if (strExt.endsWith(STR_MUSIC_TYPE_MAP[i][0]))
                return STR_MUSIC_TYPE_MAP[i][1];
        return null;
    }
}
