/*
 * Collects the Intent action strings that tell PlayerService what to do, plus one notification id
 * and a loader for fallback album art. ListViewActivity copies one of these strings into an
 * explicit Intent with setAction and passes it to startService, so a receiver of these Intents can
 * only tell requests apart by the exact string. The actions fall into numbered track picks,
 * CD-numbered picks, repeat and shuffle toggles, and transport commands such as play, pause, next,
 * prev and start or stop foreground. getDefaultAlbumArt keeps no state and works from any Context.
 */
package com.sydalix.marciafelipe;

import android.content.Context;

/**
 * Holds only static members, so callers read them directly and never need an instance.
 */
public class Constants2 {

        /**
         * Fields declared in an interface are implicitly public static final, so each string below
         * is a compile-time constant even though final is not written.
         */
        public interface ACTION {


            /**
             * Every value starts with the same prefix ending in "action.", so two fields stand for
             * different actions only if their last segment differs.
             */
            public static String RADIO = "com.marothiatechs.customnotification.action.radio";
            public static String DONWLOAD = "com.marothiatechs.customnotification.action.download";
            public static String LISTVIEW = "com.marothiatechs.customnotification.action.listview";
            public static String REPEAT = "com.marothiatechs.customnotification.action.repeat";
            public static String REPEAT2 = "com.marothiatechs.customnotification.action.repeat2";
            public static String SHUFFLE = "com.marothiatechs.customnotification.action.shuffle";
            public static String SHUFFLE2 = "com.marothiatechs.customnotification.action.shuffle2";

            /**
             * UM through VINTE are the twenty picks that ListViewActivity sends for list positions
             * 0 to 19, in this order: UM for position 0, VINTE for position 19.
             */
            public static String UM = "com.marothiatechs.customnotification.action.um";
            public static String DOIS = "com.marothiatechs.customnotification.action.dois";
            public static String TRES = "com.marothiatechs.customnotification.action.tres";
            public static String QUATRO = "com.marothiatechs.customnotification.action.quatro";
            public static String CINCO = "com.marothiatechs.customnotification.action.cinco";
            public static String SEIS = "com.marothiatechs.customnotification.action.seis";
            public static String SETED = "com.marothiatechs.customnotification.action.sete";
            public static String OITO = "com.marothiatechs.customnotification.action.oito";
            public static String NOVE = "com.marothiatechs.customnotification.action.nove";
            public static String DEZ = "com.marothiatechs.customnotification.action.dez";

            public static String ONZE = "com.marothiatechs.customnotification.action.onze";
            public static String DOZE = "com.marothiatechs.customnotification.action.doze";
            public static String TREZE = "com.marothiatechs.customnotification.action.treze";
            public static String QUARTOZE = "com.marothiatechs.customnotification.action.quartoze";
            public static String QUINZE = "com.marothiatechs.customnotification.action.quinze";
            public static String DEZESEIS = "com.marothiatechs.customnotification.action.dezeseis";
            public static String DESECETE = "com.marothiatechs.customnotification.action.desecete";
            public static String DEZOITO = "com.marothiatechs.customnotification.action.dezoito";
            public static String DEZENOVR = "com.marothiatechs.customnotification.action.dezenovr";
            public static String VINTE = "com.marothiatechs.customnotification.action.vinte";
            /**
             * Each CD constant ends in the same number as its name, for example CD25 carries the
             * suffix cd25, which keeps the position-to-action mapping in ListViewActivity easy to
             * check.
             */
            public static String CD1 = "com.marothiatechs.customnotification.action.cd1";
            public static String CD2 = "com.marothiatechs.customnotification.action.cd2";
            public static String CD3 = "com.marothiatechs.customnotification.action.cd3";
            public static String CD4 = "com.marothiatechs.customnotification.action.cd4";
            public static String CD5 = "com.marothiatechs.customnotification.action.cd5";
            public static String CD6 = "com.marothiatechs.customnotification.action.cd6";
            public static String CD7 = "com.marothiatechs.customnotification.action.cd7";
            public static String CD8 = "com.marothiatechs.customnotification.action.cd8";
            public static String CD9 = "com.marothiatechs.customnotification.action.cd9";
            public static String CD10 = "com.marothiatechs.customnotification.action.cd10";

            public static String CD11 = "com.marothiatechs.customnotification.action.cd11";
            public static String CD12 = "com.marothiatechs.customnotification.action.cd12";
            public static String CD13 = "com.marothiatechs.customnotification.action.cd13";
            public static String CD14 = "com.marothiatechs.customnotification.action.cd14";
            public static String CD15 = "com.marothiatechs.customnotification.action.cd15";
            public static String CD16 = "com.marothiatechs.customnotification.action.cd16";
            public static String CD17 = "com.marothiatechs.customnotification.action.cd17";
            public static String CD18 = "com.marothiatechs.customnotification.action.cd18";
            public static String CD19 = "com.marothiatechs.customnotification.action.cd19";
            public static String CD20 = "com.marothiatechs.customnotification.action.cd20";
            public static String CD21 = "com.marothiatechs.customnotification.action.cd21";
            public static String CD22 = "com.marothiatechs.customnotification.action.cd22";
            public static String CD23 = "com.marothiatechs.customnotification.action.cd23";
            public static String CD24 = "com.marothiatechs.customnotification.action.cd24";
            public static String CD25 = "com.marothiatechs.customnotification.action.cd25";
            public static String CD26 = "com.marothiatechs.customnotification.action.cd26";
            public static String CD27 = "com.marothiatechs.customnotification.action.cd27";
            public static String CD28 = "com.marothiatechs.customnotification.action.cd28";
            public static String CD29 = "com.marothiatechs.customnotification.action.cd29";
            public static String CD30 = "com.marothiatechs.customnotification.action.cd30";
            public static String CD31 = "com.marothiatechs.customnotification.action.cd31";
            public static String CD32 = "com.marothiatechs.customnotification.action.cd32";
            public static String CD33 = "com.marothiatechs.customnotification.action.cd33";
            public static String CD34 = "com.marothiatechs.customnotification.action.cd34";
            public static String CD35 = "com.marothiatechs.customnotification.action.cd35";
            public static String CD36 = "com.marothiatechs.customnotification.action.cd36";
            public static String CD37 = "com.marothiatechs.customnotification.action.cd37";
            public static String CD38 = "com.marothiatechs.customnotification.action.cd38";

            /**
             * Transport and lifecycle commands, kept apart from the track selections above.
             */
            public static String MAIN_ACTION = "com.marothiatechs.customnotification.action.main";
            public static String PREV_ACTION = "com.marothiatechs.customnotification.action.prev";
            public static String PLAY_ACTION = "com.marothiatechs.customnotification.action.play";
            public static String INIT_ACTION = "com.marothiatechs.customnotification.action.init";
            public static String PAUSE_ACTION = "com.marothiatechs.customnotification.action.pause";
            public static String ACTION_PLAY_PAUSE = "com.marothiatechs.customnotification.action.pause";
            public static String NEXT_ACTION = "com.marothiatechs.customnotification.action.next";
            public static String STARTFOREGROUND_ACTION = "com.marothiatechs.customnotification.action.startforeground";
            public static String STOPFOREGROUND_ACTION = "com.marothiatechs.customnotification.action.stopforeground";

        }

        /**
         * Nested interface used only as a namespace, so FOREGROUND_SERVICE is implicitly static
         * final like the ACTION fields.
         */
        public interface NOTIFICATION_ID {
            /**
             * A fixed id, so a notification posted again under it replaces the earlier one with
             * the same id instead of stacking a second one.
             */
            public static int FOREGROUND_SERVICE = 101;
        }


        /**
         * Returns the albumcapa drawable decoded as a Bitmap, or null when it cannot be produced.
         */
        public static android.graphics.Bitmap getDefaultAlbumArt(Context context) {
            android.graphics.Bitmap bm = null;
            // Default Options set no inSampleSize, so nothing shrinks the image and a large
            // drawable costs its full decoded size in memory.
            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
            // Both Error and Exception are swallowed. An OutOfMemoryError from a large image, or a
            // NullPointerException from a null context, leaves bm null instead of reaching the
            // caller.
            try {
                bm = android.graphics.BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.albumcapa, options);
            } catch (Error ee) {
            } catch (Exception e) {
            }
            // Callers must handle null, because decodeResource also returns null on its own for
            // data it cannot decode.
            return bm;
        }
    }
