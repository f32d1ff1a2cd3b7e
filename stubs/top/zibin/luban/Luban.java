// Replaces the Luban image compression library: scales a picture down and re-encodes it as JPEG in the app's cache dir.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import rx.Observable;

public class Luban {
    public static final int THIRD_GEAR = 3;
    private static final String CACHE_DIR = "luban_disk_cache";

    private final Context mContext;
    private File mFile;
    private int mGear = THIRD_GEAR;

    private Luban(Context context) {
        mContext = context;
    }

    /**
     * A new builder each call, so several files can be compressed at the same time.
     */
    public static Luban get(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        mFile = file;
        return this;
    }

    public Luban putGear(int gear) {
        mGear = gear;
        return this;
    }

    /**
     * Compresses on subscription and emits the new file once, or an error when the file is not a
     * readable picture.
     */
    public Observable<File> asObservable() {
        final File file = mFile;
        final int gear = mGear;
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                return compress(file, gear);
            }
        });
    }

    /**
     * Deletes the files made by earlier compressions.
     */
    public static void clear(Context context) {
        File[] files = new File(context.getCacheDir(), CACHE_DIR).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File compress(File file, int gear) throws IOException {
        int maxSide = gear == THIRD_GEAR ? 1280 : 720;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        if (longSide <= 0) {
            throw new IOException("not a picture: " + file);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (longSide / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + file);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (Math.max(width, height) > maxSide) {
            float scale = (float) maxSide / Math.max(width, height);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File dir = new File(mContext.getCacheDir(), CACHE_DIR);
        dir.mkdirs(); // pictures are compressed side by side: another may have just made it
        if (!dir.isDirectory()) {
            throw new IOException("cannot create " + dir);
        }
        File out = File.createTempFile("luban", ".jpg", dir);
        OutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        } finally {
            stream.close();
            bitmap.recycle();
        }
        return out;
    }
}
