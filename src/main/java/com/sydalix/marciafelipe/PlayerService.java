/*
 * Streams one of twenty fixed MP3 tracks through a single MediaPlayer in a started service, with a
 * foreground notification that carries previous, play/pause, next and close buttons.
 * onStartCommand turns intent actions into a track index and mode flags, then calls mediaRotation.
 * mediaRotation replaces the player and starts it a second after preparation, once audio focus is
 * granted. Each rotation also runs LongOperation, which reads the stream's tags off the main
 * thread and refreshes the title, artist and notification. Buffering callbacks drive loopRadio's
 * broadcasts and ResultReceiver updates, a one-second counter feeds shuffle, and onCompletion
 * picks the next track.
 */
package com.sydalix.marciafelipe;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.os.ResultReceiver;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class PlayerService extends Service implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {

    private static final String LOG_TAG3 = "PlayerService";
    /**
     * The one live player. mediaRotation releases it and assigns a fresh instance for each track.
     * The stopforeground action releases it and leaves it null. The pause action, the focus losses
     * and loopRadio call it directly.
     */
    MediaPlayer mediaPlayer;
    /**
     * Comes from the "receiver" extra of the startforeground action and stays null until then. It
     * receives bundles under three result codes, each value a decimal string: 500 carries the
     * buffer percent, 300 the duration and 400 the current position.
     */
    ResultReceiver resultReceiver;
    /**
     * Rebuilt from scratch by every showNotification and showNotification2 call and handed to
     * startForeground; the earlier instance is simply replaced.
     */
    Notification status;
    private final String LOG_TAG = "NotificationService";

    public PlayerService() {
    }

    /**
     * Static, so one value is shared by every instance and read through isProgressBar(). Rotations
     * and track commands set it true. Only the focused start in mediaRotation's delayed runnable
     * sets it back to false, so it stays true while a new track loads or after focus was refused.
     */
    private static boolean isProgressBar;
    /**
     * These two mirror repeat and shuffle for the getters. Every command that sets one of them
     * also sets the other false, so at most one reads true.
     */
    private static boolean isRepeatButton;
    private static boolean isShuffleButton;

    /**
     * Playing is set true by startforeground, prev, play, pause, next and onCompletion, and false
     * only by stopforeground. Playing2 follows actual sound: it turns true after a start or
     * resume, and false after a pause, any focus loss or a stop.
     */
    private static boolean Playing;
    private static boolean Playing2;
    private static final String TAG = "AudioFocus";
    private static final String TAG3 = "AudioFocus";
   private static final String TAGlo = "jdoe";
    /**
     * Set true by showMetadata1 once tags were read and the notification rebuilt; it is not reset
     * when the track changes.
     */
    private static boolean isDownload;
    /**
     * Created when the service object is constructed, which Android does on the main thread, so
     * its posts run there. These are the one-second UpdateSongTime tick and the five-second
     * metadata retries.
     */
    private Handler myHandler = new Handler();
    String PausePlay = "";
    private DownloadManager downloadManager;

    /**
     * Id of the most recent download enqueued by the download action, 0 until the first one.
     */
    private long mReference = 0;

    /**
     * Defaults shown in the notification and broadcasts until a metadata read replaces the title
     * and artist. album is only read in this class, so it stays empty.
     */
    String nomeMusica = "Márcia Fellipe";
    String artista = "Márcia Fellipe";
    String album = "";

    /**
     * URL of the track mediaRotation last chose. LongOperation reads it for metadata and the
     * download action enqueues it, so both act on the current track. onCreate's first rotation
     * sets it, and onCreate runs before any command arrives.
     */
    String urlFaixa = "";
    /**
     * url is track 1 and url2 to url20 are tracks 2 to 20. mediaRotation maps faixa to them one to
     * one, so a new track needs both a field here and a branch there.
     */
    String url = "https://alathfar.sscdn.co/palcomp3/3/8/5/d/marciafellipe-05-desleal-acustico-promocional-setembro-2016-caaefd90.mp3";
    String url2 = "https://agena.sscdn.co/palcomp3/4/b/1/a/marciafellipe-25-orgulho-te-fez-de-refem-ponto-de-partida-acustico-promocional-setembro-2016-7878482d.mp3";
    String url3 = "https://adara.sscdn.co/palcomp3/e/4/2/0/marciafellipe-24-mais-que-isso-se-voce-quer-saber-acustico-promocional-setembro-2016-8e9fc525.mp3";
    String url4 = "https://titan.sscdn.co/palcomp3/d/7/f/2/marciafellipe-01-amor-perfeito-nao-existe-promocional-setembro-2016-0ebd6b57.mp3";
    String url5 = "https://acamar.sscdn.co/palcomp3/7/6/f/9/marciafellipe-02-virou-a-ex-perdeu-a-vez-promocional-setembro-2016-661322b3.mp3";
    String url6 = "https://oberon.sscdn.co/palcomp3/b/5/7/f/marciafellipe-08-medidor-de-safadeza-promocional-setembro-2016-9bc90907.mp3";
    String url7 = "https://europa.sscdn.co/palcomp3/7/1/b/2/marciafellipe-06-meu-coracao-deu-pt-promocional-setembro-2016-1fef18d6.mp3";
    String url8 = "https://oberon.sscdn.co/palcomp3/5/a/c/4/marciafellipe-faixa-5-dc1714d2.mp3";
    String url9 = "https://albireo2.sscdn.co/palcomp3/b/6/4/7/marciafellipe-03-to-sensacional-part-romim-mata-promocional-setembro-2016-3740cf29.mp3";
    String url10 = "https://japeto.sscdn.co/palcomp3/1/5/4/8/marciafellipe-faixa-3-93b5c174.mp3";
    String url11 = "https://oberon.sscdn.co/palcomp3/8/0/3/7/marciafellipe-01-mais-que-isso-audio-dvd-dayoff-132c641e.mp3";
    String url12 = "https://alphard.sscdn.co/palcomp3/e/7/9/b/marciafellipe-02-comeco-de-tudo-part-wesley-safadao-audio-dvd-dayoff-5e4ca9c2.mp3";
    String url13 = "https://antares.sscdn.co/palcomp3/0/2/6/b/marciafellipe-03-aqui-o-pro-meu-ex-audio-dvd-dayoff-a7a2b3ea.mp3";
    String url14 = "https://japeto.sscdn.co/palcomp3/6/2/5/9/marciafellipe-04-orgulho-te-fez-de-refem-audio-dvd-dayoff-bccc52b9.mp3";
    String url15 = "https://fobos.sscdn.co/palcomp3/0/b/f/3/marciafellipe-05-ponto-de-partida-audio-dvd-dayoff-f13c8076.mp3";
    String url16 = "https://titan.sscdn.co/palcomp3/c/2/4/1/marciafellipe-06-ja-faz-e-tempo-audio-dvd-dayoff-7e975945.mp3";
    String url17 = "https://japeto.sscdn.co/palcomp3/f/2/c/b/marciafellipe-07-se-voce-quer-saber-audio-dvd-dayoff-6da78383.mp3";
    String url18 = "https://europa.sscdn.co/palcomp3/d/9/6/c/marciafellipe-08-vai-meu-pensamento-audio-dvd-dayoff-5dc6fa30.mp3";
    String url19 = "https://tetis.sscdn.co/palcomp3/f/b/6/9/marciafellipe-09-ta-vendo-audio-dvd-dayoff-6bf0ab5b.mp3";
    String url20 = "https://acrux.sscdn.co/palcomp3/0/1/f/8/marciafellipe-10-ela-nao-sabe-part-leo-santana-audio-dvd-dayoff-dc76a77f.mp3";

    String radio1 = "http://203.0.113.10:8330/stream";
    String radio2 = "";
    String radio3 = "";

    /**
     * faixa is the current track index, moved by prev, next, direct selection and onCompletion.
     * repeat and shuffle are each 0 or 1, and the mode commands set at most one of them to 1.
     */
    int faixa = 1;
    int repeat = 0;
    int shuffle = 0;

    /**
     * Advanced once a second by loopShuffle and read by onCompletion when shuffle is 1.
     */
    int contador = 1;

    /**
     * Positions in milliseconds, held as doubles and cast to long for formatting. loopRadio
     * refreshes startTime on each call, and finalTime is set when a track actually starts.
     */
    private double startTime;
    private double finalTime;

    /**
     * Reassigned for each of loopRadio's five broadcasts, so after a call it refers only to the
     * last one sent.
     */
    public Intent intentBroad;

    public static int oneTimeOnly = 0;

    /**
     * Runs once per service instance, before the first onStartCommand. It starts playback of track
     * 1, a metadata read, two one-second timers and the download receiver, so the service plays
     * even if no command ever arrives.
     */
    @Override
    public void onCreate() {
        // The service is being created
        super.onCreate();

        // faixa starts at 1, so this plays track 1 and shows the first notification through
        // startForeground.
        mediaRotation();
        // A second read of the same urlFaixa. AsyncTask.execute runs tasks one after another on
        // its serial executor, so this read follows the one mediaRotation queued.
        loop2();

        // The tick does nothing but repost itself each second on myHandler.
        myHandler.postDelayed(UpdateSongTime, 100);

       // Starts contador counting up from 1 once a second, so shuffle has a changing value to
       // take.
       loopShuffle();

        // Registered once here for all downloads, and unregistered in onDestroy.
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }

    /**
     * Runs on the main thread for every startService call, including those sent by the
     * notification's PendingIntents. Each branch compares the action string and sets state, and
     * track changes end in mediaRotation, either at once or after 500 ms. START_STICKY asks the
     * system to recreate the service after its process is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A sticky restart after the process was killed hands in no intent, and so no action.
        if (intent == null) {
            return START_STICKY;
        }

        if (intent.getAction().equals("com.marothiatechs.customnotification.action.startforeground")) {

            // Kept for the life of the service and replaced by each later startforeground. This
            // branch builds no notification itself; the one shown comes from mediaRotation.
            resultReceiver = intent.getParcelableExtra("receiver");
            Playing = true;

        } else if (intent.getAction().equals("com.marothiatechs.customnotification.action.shuffle")) {

            // The plain shuffle and repeat actions both switch both modes off. Only shuffle2 and
            // repeat2 switch a mode on, and each clears the other.
            isShuffleButton = false;
            isRepeatButton = false;

            repeat = 0;
            shuffle = 0;

        } else if (intent.getAction().equals("com.marothiatechs.customnotification.action.repeat2")) {

            // With repeat at 1, onCompletion restarts the finished track instead of moving on.
            isRepeatButton = true;
            isShuffleButton = false;

            repeat = 1;
            shuffle = 0;

        } else if (intent.getAction().equals("com.marothiatechs.customnotification.action.shuffle2")) {

            // With shuffle at 1, onCompletion takes its track from contador, the counter
            // loopShuffle advances every second.
            isShuffleButton = true;
            isRepeatButton = false;

            repeat = 0;
            shuffle = 1;

        } else if (intent.getAction().equals("com.marothiatechs.customnotification.action.repeat")) {

            isRepeatButton = false;
            repeat = 0;
            isShuffleButton = false;
            shuffle = 0;

        } else if (intent.getAction().equals("com.marothiatechs.customnotification.action.listview")) {

        } else if (intent.getAction().equals("com.marothiatechs.customnotification.action.prev")) {

            // Prev moves back one track and turns repeat and shuffle off.
            isProgressBar = true;
            // At track 1 this gives 0, which mediaRotation turns back into 1, so prev at the start
            // restarts the first track rather than jumping to 20. The index changes now and the
            // rotation runs 500 ms later. Two presses inside that window therefore step back two
            // tracks and run two rotations, and the later rotation replaces the earlier player.
            faixa--;

            Playing = true;
            repeat = 0;
            isRepeatButton = false;
            isShuffleButton = false;
            shuffle = 0;
            // A new Handler created here on the main thread, so the delayed rotation also runs
            // there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    mediaRotation();

                }
            }, 500);

        } else if (intent.getAction().equals("com.marothiatechs.customnotification.action.play")) {


            // Leaves the player as it is; both resuming and pausing are done by the pause action.
            Playing = true;

            if (mediaPlayer.isPlaying()) {

                // do nothing

            }

        } else if (intent.getAction().equals("com.marothiatechs.customnotification.action.pause")) {

            Playing = true;

            // The pause action is a toggle, and it is what the notification's play button sends. A
            // playing player is paused and the notification switches to the play icon. Otherwise
            // the player resumes once focus is granted, and the pause icon returns.
            if (mediaPlayer.isPlaying()) {

                mediaPlayer.pause();

                Playing2 = false;
                showNotification2();

            } else {

                // If focus is refused nothing changes: the player stays paused and the
                // notification keeps the play icon.
                boolean gotFocus = requestAudioFocusForMyApp(this);

                if(gotFocus) {
                mediaPlayer.start();

                        Playing2 = true;
                        showNotification();
                }

            }

        } else if (intent.getAction().equals("com.marothiatechs.customnotification.action.next")) {

            // Same rules as prev: the step is taken at once, and repeat and shuffle are cleared.
            faixa++;

            // From track 20 the index becomes 21, which mediaRotation wraps to 1, so repeated next
            // presses cycle through all twenty tracks.
            isProgressBar = true;
            Playing = true;
            isRepeatButton = false;
            repeat = 0;
            isShuffleButton = false;
            shuffle = 0;

            // Delayed like prev, so the player and notification change half a second after the
            // press.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    mediaRotation();

                }
            }, 500);

        }
            else if (intent.getAction().equals("com.marothiatechs.customnotification.action.stopforeground")) {

            // Ends playback and the service. The player is released, the foreground notification
            // removed, and stopSelf leads to onDestroy, which exits the process.
            Playing = false;

            // Checked because an earlier stop may already have released the player and set it to
            // null.
            if (mediaPlayer != null) {

                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;

            }

            Playing2 = false;
            stopForeground(true);
            stopSelf();

        } else if (intent.getAction().equals("com.marothiatechs.customnotification.action.download")) {

            // A long toast in the centre of the screen tells the user the file is being fetched.
            Toast toast = Toast.makeText(getApplicationContext(), "Baixando arquivo...", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            // Enqueues the current track, urlFaixa, with DownloadManager, which fetches it in the
            // system's own download service. Wi-Fi and mobile data are both allowed, also while
            // roaming.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(urlFaixa));
            request.setAllowedNetworkTypes(
                    DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(true);
            // The download's title and file name come from nomeMusica and artista as they are now.
            // A download started before the metadata read finishes uses whatever names are
            // current, the defaults or the previous track's.
            setNotification(request);
            setDownloadFilePath(request);
            // Lets the media scanner index the saved file so music apps can list it, and keeps it
            // listed in the system's downloads UI.
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);

            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            // The MIME type is looked up from the URL's file extension; for an .mp3 URL that is
            // audio/mpeg. An unknown extension makes the lookup return null.
            String currentMimeType = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(urlFaixa));
            request.setMimeType(currentMimeType);
            downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            // enqueue returns at once with an id. The file is written later, and completion
            // arrives as ACTION_DOWNLOAD_COMPLETE at receiver.
            mReference = downloadManager.enqueue(request);

            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(mReference);
            // Looks up the new download's row by its id. The cursor is closed right after the
            // check.
            Cursor cursor = downloadManager.query(query);

            if (cursor.moveToFirst()) {

            }
            cursor.close();

        } else if (intent.getAction().equals("com.marothiatechs.customnotification.action.um")) {

            // Direct selection sets a fixed index and leaves repeat and shuffle as they are; they
            // change the index only when a track ends, in onCompletion.
            faixa = 1;
            mediaRotation();
            isProgressBar = true;

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.dois")) {
            // dois through vinte each do the same with indexes 2 to 20. The order of the flag and
            // the rotation does not matter, since mediaRotation sets isProgressBar itself.
            isProgressBar = true;
            faixa = 2;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.tres")) {
            isProgressBar = true;
            faixa = 3;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.quatro")) {
            isProgressBar = true;
            faixa = 4;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cinco")) {
            isProgressBar = true;
            faixa = 5;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.seis")) {
            isProgressBar = true;
            faixa = 6;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.sete")) {
            isProgressBar = true;
            faixa = 7;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.oito")) {
            isProgressBar = true;
            faixa = 8;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.nove")) {
            isProgressBar = true;
            faixa = 9;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.dez")) {
            isProgressBar = true;
            faixa = 10;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.onze")) {
            isProgressBar = true;
            faixa = 11;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.doze")) {
            isProgressBar = true;
            faixa = 12;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.treze")) {
            isProgressBar = true;
            faixa = 13;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.quartoze")) {
            isProgressBar = true;
            faixa = 14;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.quinze")) {
            isProgressBar = true;
            faixa = 15;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.dezeseis")) {
            isProgressBar = true;
            faixa = 16;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.desecete")) {
            isProgressBar = true;
            faixa = 17;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.dezoito")) {
            isProgressBar = true;
            faixa = 18;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.dezenovr")) {
            isProgressBar = true;
            faixa = 19;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.vinte")) {
            isProgressBar = true;
            faixa = 20;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd1")) {
            // The cd actions are a second set of names for direct selection: cd1 to cd20 choose
            // tracks 1 to 20 the same way.
            faixa = 1;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd2")) {
            faixa = 2;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd3")) {
            faixa = 3;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd4")) {
            faixa = 4;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd5")) {
            faixa = 5;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd6")) {
            faixa = 6;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd7")) {
            faixa = 7;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd8")) {
            faixa = 8;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd9")) {
            faixa = 9;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd10")) {
            faixa = 10;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd11")) {
            faixa = 11;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd12")) {
            faixa = 12;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd13")) {
            faixa = 13;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd14")) {
            faixa = 14;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd15")) {
            faixa = 15;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd16")) {
            faixa = 16;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd17")) {
            faixa = 17;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd18")) {
            faixa = 18;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd19")) {
            faixa = 19;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd20")) {
            faixa = 20;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd21")) {

            faixa = 21;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd22")) {
            faixa = 22;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd23")) {
            faixa = 23;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd24")) {
            faixa = 24;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd25")) {
            faixa = 25;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd26")) {
            faixa = 26;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd27")) {
            faixa = 27;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd28")) {
            faixa = 28;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd29")) {
            faixa = 29;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd30")) {
            faixa = 30;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd31")) {
            faixa = 31;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd32")) {
            faixa = 32;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd33")) {
            faixa = 33;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd34")) {
            faixa = 34;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd35")) {
            faixa = 35;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd36")) {
            faixa = 36;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd37")) {
            faixa = 37;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd38")) {
            faixa = 38;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd28")) {
            faixa = 18;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd29")) {
            faixa = 19;
            isProgressBar = true;
            mediaRotation();

        }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.cd30")) {
            faixa = 20;
            isProgressBar = true;
            mediaRotation();

        } else if (intent.getAction().equals("com.marothiatechs.customnotification.action.radio")) {

        }

        // Reached by every action, including ones no branch matches; those change nothing.
        return START_STICKY;

    }

    /* Used to build and start foreground service. */
    private void showNotification() {
        // Using RemoteViews to bind custom layouts into Notification
        RemoteViews views = new RemoteViews(getPackageName(),
                R.layout.status_bar);
        // Builds the notification for the playing state, a collapsed and an expanded RemoteViews
        // with the same buttons, title and artist, and hands it to startForeground. It is called
        // from mediaRotation, showMetadata1, the pause toggle and a focus gain, and each call
        // rebuilds the whole notification.
        RemoteViews bigViews = new RemoteViews(getPackageName(),
                R.layout.status_bar_expanded);

        // showing default album image
        views.setViewVisibility(R.id.status_bar_icon, View.VISIBLE);
        // The collapsed view shows the small icon and hides the album art slot. Only the expanded
        // view gets the default album art from Constants2.
        views.setViewVisibility(R.id.status_bar_album_art, View.GONE);
        bigViews.setImageViewBitmap(R.id.status_bar_album_art,
                Constants2.getDefaultAlbumArt(this));

        Intent notificationIntent = new Intent(this, MediaPlayerActivity.class);
        notificationIntent.setAction("com.marothiatechs.customnotification.action.main");
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Every PendingIntent here uses request code 0 and flags 0. They stay distinct because
        // their actions differ, and PendingIntent matching compares the action. Calling this
        // method again returns the same tokens rather than new ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        Intent previousIntent = new Intent(this, PlayerService.class);
        previousIntent.setAction("com.marothiatechs.customnotification.action.prev");
        PendingIntent ppreviousIntent = PendingIntent.getService(this, 0,
                previousIntent, 0);

        Intent pauseIntent = new Intent(this, PlayerService.class);
        pauseIntent.setAction("com.marothiatechs.customnotification.action.pause");
        PendingIntent ppauseIntent = PendingIntent.getService(this, 0,
                pauseIntent, 0);

        Intent nextIntent = new Intent(this, PlayerService.class);
        nextIntent.setAction("com.marothiatechs.customnotification.action.next");
        PendingIntent pnextIntent = PendingIntent.getService(this, 0,
                nextIntent, 0);

        Intent closeIntent = new Intent(this, PlayerService.class);
        closeIntent.setAction("com.marothiatechs.customnotification.action.stopforeground");
        PendingIntent pcloseIntent = PendingIntent.getService(this, 0,
                closeIntent, 0);

        // The play button sends the pause action, which toggles in onStartCommand.
        views.setOnClickPendingIntent(R.id.status_bar_play, ppauseIntent);
        bigViews.setOnClickPendingIntent(R.id.status_bar_play, ppauseIntent);

        views.setOnClickPendingIntent(R.id.status_bar_next, pnextIntent);
        bigViews.setOnClickPendingIntent(R.id.status_bar_next, pnextIntent);

        views.setOnClickPendingIntent(R.id.status_bar_prev, ppreviousIntent);
        bigViews.setOnClickPendingIntent(R.id.status_bar_prev, ppreviousIntent);

        // The collapse button sends stopforeground, which stops playback and ends the service.
        views.setOnClickPendingIntent(R.id.status_bar_collapse, pcloseIntent);
        bigViews.setOnClickPendingIntent(R.id.status_bar_collapse, pcloseIntent);

        // The pause icon, since this builder is used while a track plays or is about to start.
        views.setImageViewResource(R.id.status_bar_play,
                R.drawable.ic_pause);
        bigViews.setImageViewResource(R.id.status_bar_play,
                R.drawable.ic_pause);

        views.setTextViewText(R.id.status_bar_track_name, nomeMusica);
        bigViews.setTextViewText(R.id.status_bar_track_name, nomeMusica);

        views.setTextViewText(R.id.status_bar_artist_name, artista);
        bigViews.setTextViewText(R.id.status_bar_artist_name, artista);

        // The album text exists only in the expanded layout, so only bigViews gets it.
        bigViews.setTextViewText(R.id.status_bar_album_name, album);

        // Notification.Builder.build needs API 16, and so does bigContentView. The remaining
        // fields are set directly on the built object.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            status = new Notification.Builder(this).build();
        }

        status.contentView = views;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            status.bigContentView = bigViews;
        }
        // FLAG_ONGOING_EVENT keeps the user from swiping the notification away.
        status.flags = Notification.FLAG_ONGOING_EVENT;
        status.icon = R.drawable.ic_musica_mp2;
        // A tap opens MediaPlayerActivity in a new task, clearing any task already there.
        status.contentIntent = pendingIntent;
        // The same id is used by both builders, so each call replaces the single foreground
        // notification instead of adding another.
        startForeground(Constants2.NOTIFICATION_ID.FOREGROUND_SERVICE,
                status);


    }

    /* Used to build and start foreground service. */
    private void showNotification2() {
        // Using RemoteViews to bind custom layouts into Notification
        RemoteViews views = new RemoteViews(getPackageName(),
                R.layout.status_bar);
        // The same notification for the paused state: identical wiring and text, but with the play
        // icon. It is used after a user pause and after any focus loss.
        RemoteViews bigViews = new RemoteViews(getPackageName(),
                R.layout.status_bar_expanded);

        // showing default album image
        views.setViewVisibility(R.id.status_bar_icon, View.VISIBLE);
        views.setViewVisibility(R.id.status_bar_album_art, View.GONE);
        bigViews.setImageViewBitmap(R.id.status_bar_album_art,
                Constants2.getDefaultAlbumArt(this));

        Intent notificationIntent = new Intent(this, MediaPlayerActivity.class);
        notificationIntent.setAction("com.marothiatechs.customnotification.action.main");
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        Intent previousIntent = new Intent(this, PlayerService.class);
        previousIntent.setAction("com.marothiatechs.customnotification.action.prev");
        PendingIntent ppreviousIntent = PendingIntent.getService(this, 0,
                previousIntent, 0);

        Intent pauseIntent = new Intent(this, PlayerService.class);
        pauseIntent.setAction("com.marothiatechs.customnotification.action.pause");
        PendingIntent ppauseIntent = PendingIntent.getService(this, 0,
                pauseIntent, 0);

        Intent nextIntent = new Intent(this, PlayerService.class);
        nextIntent.setAction("com.marothiatechs.customnotification.action.next");
        PendingIntent pnextIntent = PendingIntent.getService(this, 0,
                nextIntent, 0);

        Intent closeIntent = new Intent(this, PlayerService.class);
        closeIntent.setAction("com.marothiatechs.customnotification.action.stopforeground");
        PendingIntent pcloseIntent = PendingIntent.getService(this, 0,
                closeIntent, 0);

        views.setOnClickPendingIntent(R.id.status_bar_play, ppauseIntent);
        bigViews.setOnClickPendingIntent(R.id.status_bar_play, ppauseIntent);

        views.setOnClickPendingIntent(R.id.status_bar_next, pnextIntent);
        bigViews.setOnClickPendingIntent(R.id.status_bar_next, pnextIntent);

        views.setOnClickPendingIntent(R.id.status_bar_prev, ppreviousIntent);
        bigViews.setOnClickPendingIntent(R.id.status_bar_prev, ppreviousIntent);

        views.setOnClickPendingIntent(R.id.status_bar_collapse, pcloseIntent);
        bigViews.setOnClickPendingIntent(R.id.status_bar_collapse, pcloseIntent);

            // Tapping this play icon sends the same pause action, which in this state resumes
            // playback.
            views.setImageViewResource(R.id.status_bar_play,
                    R.drawable.ic_play);
            bigViews.setImageViewResource(R.id.status_bar_play,
                    R.drawable.ic_play);

        views.setTextViewText(R.id.status_bar_track_name, nomeMusica);
        bigViews.setTextViewText(R.id.status_bar_track_name, nomeMusica);

        views.setTextViewText(R.id.status_bar_artist_name, artista);
        bigViews.setTextViewText(R.id.status_bar_artist_name, artista);

        bigViews.setTextViewText(R.id.status_bar_album_name, album);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            status = new Notification.Builder(this).build();
        }

        status.contentView = views;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            status.bigContentView = bigViews;
        }
        status.flags = Notification.FLAG_ONGOING_EVENT;
        status.icon = R.drawable.ic_musica_mp2;
        status.contentIntent = pendingIntent;
        startForeground(Constants2.NOTIFICATION_ID.FOREGROUND_SERVICE,
                status);


    }

    /**
     * Called from LongOperation.doInBackground, so it runs on the worker thread, and so does its
     * showNotification call. Any exception it throws is caught there and becomes a retry five
     * seconds later.
     */
    public void showMetadata1(MediaMetadataRetriever mediaMetadataRetriever) {

        // LongOperation passes a retriever it has just created, so from there only the first
        // branch runs. A null passed by another caller starts a fresh read instead.
        if (mediaMetadataRetriever != null) {

            // extractMetadata returns null when the stream carries no such tag, and that null then
            // replaces the title or the artist.
            nomeMusica = mediaMetadataRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);

            artista = mediaMetadataRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);

            showNotification();

            // Set only after the notification was rebuilt without an exception.
            isDownload = true;
        } else {

            new LongOperation()
                    .execute("");


        }

    }

    /**
     * The download notification is titled with the track name at enqueue time.
     * VISIBILITY_VISIBLE_NOTIFY_COMPLETED shows it during the download and keeps it after
     * completion.
     */
    void setNotification(DownloadManager.Request request){

        request.setTitle(nomeMusica);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

    }

    void setDownloadFilePath(DownloadManager.Request request){
        // Creates the public Music directory if it is missing. mkdir makes only that last level
        // and does nothing when the directory already exists.
        File mediaStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        mediaStorageDir.mkdir();

        // The file name is a fixed prefix, the artist and the title joined by single spaces, plus
        // .mp3. With artist A and title B, it ends in " A B.mp3". DownloadManager places it in the
        // public Music directory.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC, "MarciaFellipe "+artista+" " + nomeMusica + ".mp3");

    }

    /**
     * Maps the status column of a DownloadManager row to a short message, so the cursor must
     * already sit on a row. Each of the five statuses DownloadManager defines has its own text,
     * and any other value gets the default one.
     */
    private String statusMessage(Cursor c) {
        String msg = "???";

        switch (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
            case DownloadManager.STATUS_FAILED:
                msg = "Download failed";
                break;

            case DownloadManager.STATUS_PAUSED:
                msg = "Download paused";
                break;

            case DownloadManager.STATUS_PENDING:
                msg = "Download pending";
                break;

            case DownloadManager.STATUS_RUNNING:
                msg = "Download in progress!";
                break;

            case DownloadManager.STATUS_SUCCESSFUL:
                msg = "Download finished";
                break;

            default:
                msg = "Unknown Information";
                break;
        }

        return msg;
    }

    /**
     * Position, duration and the title broadcasts are all sent from here through loopRadio. The UI
     * therefore updates only as often as the player reports buffering. resultReceiver is null until
     * a screen sends one, as after a sticky restart; then only the broadcasts go out.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

        Bundle bundle = new Bundle();
        // The percent goes out as a string under code 500.
        bundle.putString("buffer", "" + percent);
        if (resultReceiver != null) {
            resultReceiver.send(500, bundle);
        }

            loopRadio();

    }

    /**
     * mediaRotation registers this listener and replaces it straight away with an anonymous one,
     * so this body is not what starts playback.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {

    }

    /**
     * Returning false reports the error as unhandled, and MediaPlayer then calls onCompletion, so
     * a failing stream moves on to the next track.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return false;

    }

    /**
     * Unregisters the receiver registered in onCreate. System.exit ends the whole process, and the
     * static flags and pending Handler posts go with it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        stopForeground(true);
        stopSelf();
        System.exit(0);
    }

    public void stop() {

    }

    /**
     * Returns null, so the service cannot be bound. Clients reach it only through startService
     * intents, and hear back through the ResultReceiver and the broadcasts.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs at the natural end of a track and after any unhandled error. The increment here is the
     * one that repeat undoes and that shuffle overrides. Both modes act here, not in mediaRotation,
     * so a track chosen directly plays as chosen.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

        // A normal end of track 20 gives 21 here, which mediaRotation wraps to 1.
        faixa++;

        // With shuffle on, the index is whatever the once-a-second counter holds right now, which
        // is 1 to 20.
        if (shuffle == 1) {

                faixa = contador;

        }

        // This undoes the increment above, so the same track plays again. For example, faixa 5
        // becomes 6, then 5 here.
        if (repeat == 1) {

            faixa--;

        }

        // Raised before the rotation so the UI shows loading until the next track actually starts.
        isProgressBar = true;
        Playing = true;
        mediaRotation();

    }

    /**
     * Picks the track for the current faixa and starts it. The index is adjusted first: 21 and 0
     * both become 1. Only 1 to 20 match a branch below. Any other value builds no new player, so
     * the current one keeps its state. This method runs on the main thread: from onCreate,
     * onStartCommand, Handler runnables and onCompletion.
     */
    public void mediaRotation() {

        if (faixa == 21) {

            faixa = 1;

        }

        if (faixa == 0) {

            faixa = 1;

        }

        isProgressBar = true;

        // Runs before the new player exists, so the notification shows the pause icon with the
        // previous title. The metadata task started below refreshes it.
        showNotification();

        if (faixa == 1) {

            // urlFaixa is set first so that the metadata task reads the new track. The task reads
            // the field when it runs, not when it is queued, so after a quick second rotation it
            // reads the newer URL.
            urlFaixa = url;
            new LongOperation()
                    .execute("");

            // The previous player is stopped and released first, freeing its decoder and network
            // stream before the replacement is created.
            if (mediaPlayer != null) {

                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;

            }

            // PREPARAR AUDIO/VIDEOS

            mediaPlayer = new MediaPlayer();
            // The stream type must be set before preparation to take effect.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                // An IOException here is only printed, and the method carries on to prepareAsync.
                mediaPlayer.setDataSource(url);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // prepareAsync returns at once and reports readiness through a callback on this
            // thread's looper. That callback cannot run before this method returns, so the
            // listeners set below are in place in time.
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnBufferingUpdateListener(PlayerService.this);
            mediaPlayer.setOnErrorListener(PlayerService.this);
            mediaPlayer.setOnPreparedListener(PlayerService.this);

            // The same completion handler serves every track: it advances the index and rotates
            // again.
            mediaPlayer.setOnCompletionListener(PlayerService.this);


            // Replaces the PlayerService listener set just above; only the last registration
            // counts.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    // start followed at once by pause leaves the prepared player paused. Audible
                    // playback waits for the runnable a second later.
                    mp.start();

                        mp.pause();
                        // If another rotation replaced mp within the second, the runnable leaves
                        // the newer player alone: that one is started by its own runnable. If focus
                        // is refused, playback stays paused, isProgressBar stays true and Playing2
                        // is not set.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                boolean gotFocus = requestAudioFocusForMyApp(PlayerService.this);
                                if(gotFocus && mp == mediaPlayer) {

                                    mediaPlayer.start();

                                    isProgressBar = false;

                                    // The duration in milliseconds; loopRadio formats it for the
                                    // total-time broadcast.
                                    finalTime = mediaPlayer.getDuration();

                                    Playing2 = true;

                                }
                    }

                }, 1000);

                }
            });

        }

        if (faixa == 2) {


            // Track 2 plays url2 with the same steps as track 1: metadata task, release of the old
            // player, new player, async preparation, and a focused start a second later.
            urlFaixa = url2;
            new LongOperation()
                    .execute("");

            if (mediaPlayer != null) {

                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;

            }

            // PREPARAR AUDIO/VIDEOS

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(url2);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnBufferingUpdateListener(PlayerService.this);
            mediaPlayer.setOnErrorListener(PlayerService.this);
            mediaPlayer.setOnPreparedListener(PlayerService.this);

            mediaPlayer.setOnCompletionListener(PlayerService.this);

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    mp.start();
                    mp.pause();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean gotFocus = requestAudioFocusForMyApp(PlayerService.this);

                            if(gotFocus && mp == mediaPlayer) {

                                mediaPlayer.start();

                                isProgressBar = false;

                                finalTime = mediaPlayer.getDuration();

                                Playing2 = true;

                            }
                        }
                    }, 1000);


                }
            });
        }

        if (faixa == 3) {

            // Track 3, from url3, built the same way as track 1.
            urlFaixa = url3;
            new LongOperation()
                    .execute("");

            if (mediaPlayer != null) {

                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;

            }

            // PREPARAR AUDIO/VIDEOS

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(url3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnBufferingUpdateListener(PlayerService.this);
            mediaPlayer.setOnErrorListener(PlayerService.this);
            mediaPlayer.setOnPreparedListener(PlayerService.this);

            mediaPlayer.setOnCompletionListener(PlayerService.this);


            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    mp.start();

                    mp.pause();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean gotFocus = requestAudioFocusForMyApp(PlayerService.this);

                            if(gotFocus && mp == mediaPlayer) {

                                mediaPlayer.start();

                                isProgressBar = false;

                                finalTime = mediaPlayer.getDuration();

                                Playing2 = true;

                            }
                        }
                    }, 1000);

                }
            });

        }

        if (faixa == 4) {


            // Track 4, from url4; its prepared listener also starts playback only if mp is still
            // the current player.
            urlFaixa = url4;
            new LongOperation()
                    .execute("");

            if (mediaPlayer != null) {

                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;

            }

            // PREPARAR AUDIO/VIDEOS

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(url4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnBufferingUpdateListener(PlayerService.this);
            mediaPlayer.setOnErrorListener(PlayerService.this);
            mediaPlayer.setOnPreparedListener(PlayerService.this);

            mediaPlayer.setOnCompletionListener(PlayerService.this);

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    mp.start();

                    mp.pause();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean gotFocus = requestAudioFocusForMyApp(PlayerService.this);

                            if(gotFocus && mp == mediaPlayer) {

                                mediaPlayer.start();

                                isProgressBar = false;

                                finalTime = mediaPlayer.getDuration();

                                Playing2 = true;

                            }
                        }
                    }, 1000);

                }
            });

        }

        if (faixa == 5) {


            // Track 5, from url5, built the same way.
            urlFaixa = url5;
            new LongOperation()
                    .execute("");

            if (mediaPlayer != null) {

                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;

            }

            // PREPARAR AUDIO/VIDEOS

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(url5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnBufferingUpdateListener(PlayerService.this);
            mediaPlayer.setOnErrorListener(PlayerService.this);
            mediaPlayer.setOnPreparedListener(PlayerService.this);

            mediaPlayer.setOnCompletionListener(PlayerService.this);


            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    mp.start();

                    mp.pause();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean gotFocus = requestAudioFocusForMyApp(PlayerService.this);

                            if(gotFocus && mp == mediaPlayer) {

                                mediaPlayer.start();

                                isProgressBar = false;

                                finalTime = mediaPlayer.getDuration();

                                Playing2 = true;

                            }
                        }
                    }, 1000);


                }
            });
        }

        if (faixa == 6) {

            // Track 6, from url6, built the same way.
            urlFaixa = url6;
            new LongOperation()
                    .execute("");

            if (mediaPlayer != null) {

                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;

            }

            // PREPARAR AUDIO/VIDEOS

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(url6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnBufferingUpdateListener(PlayerService.this);
            mediaPlayer.setOnErrorListener(PlayerService.this);
            mediaPlayer.setOnPreparedListener(PlayerService.this);

            mediaPlayer.setOnCompletionListener(PlayerService.this);


            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    mp.start();

                    mp.pause();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean gotFocus = requestAudioFocusForMyApp(PlayerService.this);

                            if(gotFocus && mp == mediaPlayer) {

                                mediaPlayer.start();

                                isProgressBar = false;

                                finalTime = mediaPlayer.getDuration();

                                Playing2 = true;

                            }
                        }
                    }, 1000);
                }
            });
        }

        if (faixa == 7) {

            // Track 7, from url7, built the same way.
            urlFaixa = url7;
            new LongOperation()
                    .execute("");

            if (mediaPlayer != null) {

                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;

            }

            // PREPARAR AUDIO/VIDEOS

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(url7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnBufferingUpdateListener(PlayerService.this);
            mediaPlayer.setOnErrorListener(PlayerService.this);
            mediaPlayer.setOnPreparedListener(PlayerService.this);

            mediaPlayer.setOnCompletionListener(PlayerService.this);

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    mp.start();

                    mp.pause();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean gotFocus = requestAudioFocusForMyApp(PlayerService.this);

                            if(gotFocus && mp == mediaPlayer) {

                                mediaPlayer.start();

                                isProgressBar = false;

                                finalTime = mediaPlayer.getDuration();

                                Playing2 = true;

                            }
                        }
                    }, 1000);

                }
            });

        }

        if (faixa == 8) {

            // Track 8, from url8, built the same way.
            urlFaixa = url8;
            new LongOperation()
                    .execute("");

            if (mediaPlayer != null) {

                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;

            }

            // PREPARAR AUDIO/VIDEOS

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(url8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnBufferingUpdateListener(PlayerService.this);
            mediaPlayer.setOnErrorListener(PlayerService.this);
            mediaPlayer.setOnPreparedListener(PlayerService.this);

            mediaPlayer.setOnCompletionListener(PlayerService.this);

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    mp.start();

                    mp.pause();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean gotFocus = requestAudioFocusForMyApp(PlayerService.this);

                            if(gotFocus && mp == mediaPlayer) {

                                mediaPlayer.start();

                                isProgressBar = false;

                                finalTime = mediaPlayer.getDuration();

                                Playing2 = true;

                            }
                        }
                    }, 1000);
                }
            });

        }


        if (faixa == 9) {

            // Track 9, from url9, built the same way.
            urlFaixa = url9;
            new LongOperation()
                    .execute("");

            if (mediaPlayer != null) {

                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;

            }

            // PREPARAR AUDIO/VIDEOS

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(url9);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnBufferingUpdateListener(PlayerService.this);
            mediaPlayer.setOnErrorListener(PlayerService.this);
            mediaPlayer.setOnPreparedListener(PlayerService.this);

            mediaPlayer.setOnCompletionListener(PlayerService.this);


            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    mp.start();

                    mp.pause();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean gotFocus = requestAudioFocusForMyApp(PlayerService.this);

                            if(gotFocus && mp == mediaPlayer) {

                                mediaPlayer.start();

                                isProgressBar = false;

                                finalTime = mediaPlayer.getDuration();

                                Playing2 = true;

                            }
                        }
                    }, 1000);

                }
            });
        }

        if (faixa == 10) {

            // Track 10, from url10, built the same way.
            urlFaixa = url10;
            new LongOperation()
                    .execute("");

            if (mediaPlayer != null) {

                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;

            }

            // PREPARAR AUDIO/VIDEOS

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(url10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnBufferingUpdateListener(PlayerService.this);
            mediaPlayer.setOnErrorListener(PlayerService.this);
            mediaPlayer.setOnPreparedListener(PlayerService.this);

            mediaPlayer.setOnCompletionListener(PlayerService.this);

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    mp.start();

                    mp.pause();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean gotFocus = requestAudioFocusForMyApp(PlayerService.this);

                            if(gotFocus && mp == mediaPlayer) {

                                mediaPlayer.start();

                                isProgressBar = false;

                                finalTime = mediaPlayer.getDuration();

                                Playing2 = true;

                            }
                        }
                    }, 1000);

                }
            });

        }

        if (faixa == 11) {

            // Track 11, from url11, built the same way.
            urlFaixa = url11;
            new LongOperation()
                    .execute("");

            if (mediaPlayer != null) {

                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;

            }

            // PREPARAR AUDIO/VIDEOS

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(url11);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnBufferingUpdateListener(PlayerService.this);
            mediaPlayer.setOnErrorListener(PlayerService.this);
            mediaPlayer.setOnPreparedListener(PlayerService.this);

            mediaPlayer.setOnCompletionListener(PlayerService.this);

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    mp.start();

                    mp.pause();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean gotFocus = requestAudioFocusForMyApp(PlayerService.this);

                            if(gotFocus && mp == mediaPlayer) {

                                mediaPlayer.start();

                                isProgressBar = false;

                                finalTime = mediaPlayer.getDuration();

                                Playing2 = true;

                            }
                        }
                    }, 1000);
                }
            });

        }

        if (faixa == 12) {

            // Track 12, from url12, built the same way.
            urlFaixa = url12;
            new LongOperation()
                    .execute("");

            if (mediaPlayer != null) {

                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;

            }

            // PREPARAR AUDIO/VIDEOS

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(url12);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnBufferingUpdateListener(PlayerService.this);
            mediaPlayer.setOnErrorListener(PlayerService.this);
            mediaPlayer.setOnPreparedListener(PlayerService.this);

            mediaPlayer.setOnCompletionListener(PlayerService.this);


            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    mp.start();

                    mp.pause();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean gotFocus = requestAudioFocusForMyApp(PlayerService.this);

                            if(gotFocus && mp == mediaPlayer) {

                                mediaPlayer.start();

                                isProgressBar = false;

                                finalTime = mediaPlayer.getDuration();

                                Playing2 = true;

                            }
                        }
                    }, 1000);

                }
            });

        }

        if (faixa == 13) {

            // Track 13, from url13, built the same way.
            urlFaixa = url13;
            new LongOperation()
                    .execute("");

            if (mediaPlayer != null) {

                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;

            }

            // PREPARAR AUDIO/VIDEOS

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(url13);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnBufferingUpdateListener(PlayerService.this);
            mediaPlayer.setOnErrorListener(PlayerService.this);
            mediaPlayer.setOnPreparedListener(PlayerService.this);

            mediaPlayer.setOnCompletionListener(PlayerService.this);

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    mp.start();

                    mp.pause();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean gotFocus = requestAudioFocusForMyApp(PlayerService.this);

                            if(gotFocus && mp == mediaPlayer) {

                                mediaPlayer.start();

                                isProgressBar = false;

                                finalTime = mediaPlayer.getDuration();

                                Playing2 = true;

                            }
                        }
                    }, 1000);

                }
            });

        }

        if (faixa == 14) {

            // Track 14, from url14, built the same way.
            urlFaixa = url14;
            new LongOperation()
                    .execute("");

            if (mediaPlayer != null) {

                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;

            }

            // PREPARAR AUDIO/VIDEOS

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(url14);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnBufferingUpdateListener(PlayerService.this);
            mediaPlayer.setOnErrorListener(PlayerService.this);
            mediaPlayer.setOnPreparedListener(PlayerService.this);

            mediaPlayer.setOnCompletionListener(PlayerService.this);


            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    mp.start();

                    mp.pause();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean gotFocus = requestAudioFocusForMyApp(PlayerService.this);

                            if(gotFocus && mp == mediaPlayer) {

                                mediaPlayer.start();

                                isProgressBar = false;

                                finalTime = mediaPlayer.getDuration();

                                Playing2 = true;

                            }
                        }
                    }, 1000);

                }
            });

        }

        if (faixa == 15) {

            // Track 15, from url15, built the same way.
            urlFaixa = url15;
            new LongOperation()
                    .execute("");

            if (mediaPlayer != null) {

                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;

            }

            // PREPARAR AUDIO/VIDEOS

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(url15);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnBufferingUpdateListener(PlayerService.this);
            mediaPlayer.setOnErrorListener(PlayerService.this);
            mediaPlayer.setOnPreparedListener(PlayerService.this);

            mediaPlayer.setOnCompletionListener(PlayerService.this);

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    mp.start();

                    mp.pause();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean gotFocus = requestAudioFocusForMyApp(PlayerService.this);

                            if(gotFocus && mp == mediaPlayer) {

                                mediaPlayer.start();

                                isProgressBar = false;

                                finalTime = mediaPlayer.getDuration();

                                Playing2 = true;

                            }
                        }
                    }, 1000);

                }
            });

        }

        if (faixa == 16) {

            // Track 16, from url16, built the same way.
            urlFaixa = url16;
            new LongOperation()
                    .execute("");

            if (mediaPlayer != null) {

                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;

            }

            // PREPARAR AUDIO/VIDEOS

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(url16);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnBufferingUpdateListener(PlayerService.this);
            mediaPlayer.setOnErrorListener(PlayerService.this);
            mediaPlayer.setOnPreparedListener(PlayerService.this);

            mediaPlayer.setOnCompletionListener(PlayerService.this);

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    mp.start();

                    mp.pause();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean gotFocus = requestAudioFocusForMyApp(PlayerService.this);

                            if(gotFocus && mp == mediaPlayer) {

                                mediaPlayer.start();

                                isProgressBar = false;

                                finalTime = mediaPlayer.getDuration();

                                Playing2 = true;

                            }
                        }
                    }, 1000);

                }
            });

        }

        if (faixa == 17) {

            // Track 17, from url17, built the same way.
            urlFaixa = url17;
            new LongOperation()
                    .execute("");

            if (mediaPlayer != null) {

                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;

            }

            // PREPARAR AUDIO/VIDEOS

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(url17);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnBufferingUpdateListener(PlayerService.this);
            mediaPlayer.setOnErrorListener(PlayerService.this);
            mediaPlayer.setOnPreparedListener(PlayerService.this);

            mediaPlayer.setOnCompletionListener(PlayerService.this);


            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    mp.start();

                    mp.pause();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean gotFocus = requestAudioFocusForMyApp(PlayerService.this);

                            if(gotFocus && mp == mediaPlayer) {

                                mediaPlayer.start();

                                isProgressBar = false;

                                finalTime = mediaPlayer.getDuration();

                                Playing2 = true;

                            }
                        }
                    }, 1000);

                }
            });

        }

        if (faixa == 18) {

            // Track 18, from url18, built the same way.
            urlFaixa = url18;
            new LongOperation()
                    .execute("");

            if (mediaPlayer != null) {

                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;

            }

            // PREPARAR AUDIO/VIDEOS

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(url18);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnBufferingUpdateListener(PlayerService.this);
            mediaPlayer.setOnErrorListener(PlayerService.this);
            mediaPlayer.setOnPreparedListener(PlayerService.this);

            mediaPlayer.setOnCompletionListener(PlayerService.this);

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    mp.start();

                    mp.pause();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean gotFocus = requestAudioFocusForMyApp(PlayerService.this);

                            if(gotFocus && mp == mediaPlayer) {

                                mediaPlayer.start();

                                isProgressBar = false;

                                finalTime = mediaPlayer.getDuration();

                                Playing2 = true;

                            }
                        }
                    }, 1000);

                }
            });

        }

        if (faixa == 19) {

            // Track 19, from url19, built the same way.
            urlFaixa = url19;
            new LongOperation()
                    .execute("");

            if (mediaPlayer != null) {

                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;

            }

            // PREPARAR AUDIO/VIDEOS

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(url19);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnBufferingUpdateListener(PlayerService.this);
            mediaPlayer.setOnErrorListener(PlayerService.this);
            mediaPlayer.setOnPreparedListener(PlayerService.this);

            mediaPlayer.setOnCompletionListener(PlayerService.this);

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    mp.start();

                    mp.pause();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean gotFocus = requestAudioFocusForMyApp(PlayerService.this);

                            if(gotFocus && mp == mediaPlayer) {

                                mediaPlayer.start();

                                isProgressBar = false;

                                finalTime = mediaPlayer.getDuration();

                                Playing2 = true;

                            }
                        }
                    }, 1000);

                }
            });

        }

        if (faixa == 20) {

            // Track 20, from url20. A next or a natural end from here gives 21, which the check at
            // the top of this method turns into 1.
            urlFaixa = url20;
            new LongOperation()
                    .execute("");

            if (mediaPlayer != null) {

                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;

            }

            // PREPARAR AUDIO/VIDEOS

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(url20);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnBufferingUpdateListener(PlayerService.this);
            mediaPlayer.setOnErrorListener(PlayerService.this);
            mediaPlayer.setOnPreparedListener(PlayerService.this);

            mediaPlayer.setOnCompletionListener(PlayerService.this);


            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    mp.start();

                    mp.pause();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean gotFocus = requestAudioFocusForMyApp(PlayerService.this);

                            if(gotFocus && mp == mediaPlayer) {

                                mediaPlayer.start();

                                isProgressBar = false;

                                finalTime = mediaPlayer.getDuration();

                                Playing2 = true;

                            }
                        }
                    }, 1000);

                }
            });

        }

        // AUDIOFOCUS -------------------------------------------------------------------------------------

    }

    /**
     * Asks for lasting focus on the music stream with the shared listener. It returns true only on
     * AUDIOFOCUS_REQUEST_GRANTED; a refusal is logged and returns false. It is called before every
     * start and resume, so focus is requested again each time.
     */
    private boolean requestAudioFocusForMyApp(Context mContext) {
        boolean audioFocusGranted = true;

        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        //Request audio focus for playback
        int result = audioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.d(TAG, "Audio focus received");
        } else {
            Log.d(TAG, "Audio focus NOT received");
            audioFocusGranted = false;
        }

        return audioFocusGranted;
    }

    /**
     * Gives focus back. Abandonment is matched by the listener, so it must be the same one used
     * for the request.
     */
    void releaseAudioFocusForMyApp(Context mContext) {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
    }

    private AudioManager am;
    /**
     * Handles focus changes for the whole service. A gain resumes the player and shows the pause
     * icon. Each kind of loss pauses it and shows the play icon, the duckable loss included, which
     * here pauses rather than lowering the volume. Any other value is ignored.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                // Resumes whenever focus comes back, whatever the pause toggle did before.
                case AudioManager.AUDIOFOCUS_GAIN:
                    Log.i(TAG, "AUDIOFOCUS_GAIN");
                    if (mediaPlayer != null) {
                        mediaPlayer.start();

                        showNotification();
                        Playing2 = true;

                    }
                    break;
                // A permanent loss pauses just like a transient one; the player resumes only if
                // this listener later receives a gain.
                case AudioManager.AUDIOFOCUS_LOSS:
                    Log.e(TAG, "AUDIOFOCUS_LOSS");

                    mediaPlayer.pause();

                    Playing2 = false;
                    showNotification2();

                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Log.e(TAG, "AUDIOFOCUS_LOSS_TRANSIENT");

                    Playing2 = false;
                    showNotification2();

                    mediaPlayer.pause();

                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    Log.e(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    mediaPlayer.pause();

                    Playing2 = false;
                    showNotification2();

                    mediaPlayer.pause();

                    break;
            }
        }
    };

    /**
     * Registered in onCreate for ACTION_DOWNLOAD_COMPLETE. It reads the finished download's id,
     * which is -1 when the extra is missing.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                long downloadId = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            }
        }
    };

    private Context getActivity() {
        return null;
    }

    /**
     * Reads the title and artist of urlFaixa in the background. Tasks started with execute run one
     * at a time, so a new read waits for a slow earlier one. The three overrides after
     * doInBackground are empty, so all the work, the notification refresh included, happens in
     * doInBackground.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            // A fresh retriever for each run, released on both the success path and the failure
            // path.
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();

            // The metadata is fetched over the network from urlFaixa as it stands when this runs
            // on the worker thread. Any exception, including one thrown inside showMetadata1,
            // queues another attempt through loop2 five seconds later, from the main thread, so
            // the executor stays free for newer reads in between.
            try {
                // Passing a header map selects the network overload of setDataSource, so the
                // stream is opened over HTTP here, on the worker thread.
                mmr.setDataSource(urlFaixa, new HashMap<String, String>());
                showMetadata1(mmr);
                mmr.release();
            } catch (Exception e) {

                // retry reading the metadata
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loop2();
                    }
                }, 5000);
                // The try is needed because release declares IOException here. A failure is
                // ignored, since the retry is already queued.
                try { mmr.release(); } catch (IOException ignored) { }

            }

            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {

        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }


    // Getters

    public void loop2() {

        // Starts one more metadata read of the current urlFaixa. It is called from onCreate and
        // from the five-second retry, which posts it so that each attempt starts from the main
        // thread.
        new LongOperation()
                .execute("");

    }

    /**
     * The getters are static, so other code can read the state without a reference to the service.
     * They return the values of the last running instance, and all read false again in a new
     * process after onDestroy exits.
     */
    public static boolean Playing() {

        return Playing;
    }

    public static boolean Playing2() {

        return Playing2;
    }

    public static boolean isProgressBar() {

        return isProgressBar;
    }

    public static boolean isRepeatButton() {

        return isRepeatButton;
    }

    public static boolean isShuffletButton() {

        return isShuffleButton;
    }

    /**
     * Reposts itself each second on myHandler and does nothing else, so one message stays pending
     * until the process exits.
     */
    private Runnable UpdateSongTime = new Runnable() {

        @Override
        public void run() {

            myHandler.postDelayed(this, 1000);


        }

    };

    /**
     * Pushes the current state to screens: five broadcasts with one extra each, then the duration
     * and position to resultReceiver. It is called only from onBufferingUpdate, so it runs on the
     * main thread at the player's buffering pace.
     */
    public void loopRadio(){

        // The position in milliseconds, formatted below for the elapsed-time broadcast.
        startTime = mediaPlayer.getCurrentPosition();

        // nome da faixa
        intentBroad = new Intent("Marcia1");
        intentBroad.putExtra("titulo", nomeMusica);
        sendBroadcast(intentBroad);

        // nome do artista
        intentBroad = new Intent("Marcia2");
        // The artist broadcast carries a fixed string rather than artista, so an artist tag read
        // from the stream does not reach it.
        intentBroad.putExtra("artista", "Márcia Fellipe");
        sendBroadcast(intentBroad);

        // duracao da faixa
          intentBroad = new Intent("Marcia3");
        // The format is minutes, a colon, seconds and a trailing space, each padded to two digits.
        // For example, 125000 ms gives "02:05 " and 605000 ms gives "10:05 ".
        intentBroad.putExtra("duracao", String.format("%02d:%02d ",
                TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                TimeUnit.MILLISECONDS.toSeconds((long) startTime) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))));
        sendBroadcast(intentBroad);

        // nome do album
        intentBroad = new Intent("Marcia4");
        // album stays empty, so this extra is an empty string.
        intentBroad.putExtra("album", album);
        sendBroadcast(intentBroad);


        intentBroad = new Intent("Marcia5");
        // finalTime is 0 until the first focused start of a track, so this reads "00:00 " until
        // then.
        intentBroad.putExtra("duracao2", String.format("%02d:%02d ",
                TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
                TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
        sendBroadcast(intentBroad);

        if (resultReceiver == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // getDuration returns milliseconds, so a three-and-a-half-minute track sends "210000"
        // under code 300. Code 400 carries the current position in the same form.
        bundle.putString("seek", ""+mediaPlayer.getDuration());
        resultReceiver.send(300, bundle);

        Bundle bundle2 = new Bundle();
        bundle2.putString("current", ""+mediaPlayer.getCurrentPosition());
        resultReceiver.send(400, bundle2);


    }

    // Counter stepping once a second; used as the next track when shuffle is on
    public void loopShuffle() {

        // The check runs after each increment, in the same message. So 21 is replaced by 1 before
        // any other main-thread code can read it: the counter reads 1, 2, … 20, then 1 again.
        if (contador == 21) {

            contador = 1;

        }

        // Each call posts one new runnable and returns, so the chain does not grow the stack. It
        // lives on the main thread's looper until the process exits.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                contador++;
                loopShuffle();

            }
        }, 1000);
    }
}
