/*
 * Queries a remote table for a patch record matching this build's version code and a fix type. It
 * downloads the referenced file into an app-specific fix directory and hands it to the callback
 * only when its MD5 matches the record. The download is skipped when a local copy already carries
 * that MD5. A one-slot array carries the chosen record from flatMap to the later map and filter.
 */
package com.fenrovo.app.modules.other.model;

import android.os.Environment;

import com.fenrovo.app.BuildConfig;
import com.fenrovo.app.App;
import com.fenrovo.app.api.AvosService;
import com.fenrovo.app.bean.AvosFixBean;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.utils.Utils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FixBugModelImpl extends BaseModel<AvosService> implements IBugFixModel {
    private Map<String, Object> parasm = new HashMap<>();
    /**
     * Raw-download service with only the RxJava adapter and a fixed base URL against which patch
     * keys are resolved; with no converter factory, down yields the body as a ResponseBody stream.
     */
    private AvosService ownSerivce;
    /**
     * Absolute path ending in "/fix/" under the app's external downloads directory; fixFile
     * resolves every patch name against it.
     */
    private String fixFileDir;

    public FixBugModelImpl() {
        super(AvosService.class);
        fixFileDir = App.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/fix/";
        File dir = new File(fixFileDir);
        if (!dir.exists() && !dir.isDirectory())
            dir.mkdir();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://fix-files.example")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        ownSerivce = retrofit.create(AvosService.class);

        // mService is set from getRetrofit(2) after the superclass constructor runs, and queryFix
        // sends its query through this instance.
        mService = getRetrofit(2).create(AvosService.class);
    }

    @Override
    public void queryFix(RequestCallback<File> back, int type) {
        // The where parameter is a JSON object requiring this build's VERSION_CODE, the given
        // fixType, debug false and state true; limit 1 with order -createdAt asks for a single
        // record sorted by creation time.
        Map<String, Object> parasm = new HashMap<>();
        Map<String, Object> whereConditon = new HashMap<>();
        whereConditon.put("versionCode", BuildConfig.VERSION_CODE);
        whereConditon.put("fixType", type);
        whereConditon.put("debug", false);
        whereConditon.put("state", true);
        parasm.put("where", new Gson().toJson(whereConditon));
        parasm.put("limit", "1");
        parasm.put("order", "-createdAt");
        // Captured locals must be effectively final, so this one-slot array lets flatMap store the
        // chosen record for the map and the MD5 filter that run after it.
        final AvosFixBean.ResultsBean[] bean = new AvosFixBean.ResultsBean[1];

        mService.checkFix(parasm).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        back.beforeRequest();
                    }
                })
                .filter(new Func1<AvosFixBean, Boolean>() {
                    @Override
                    public Boolean call(AvosFixBean avosFixBean) {
                        Boolean result;
                        if (avosFixBean != null && avosFixBean.getResults() != null && avosFixBean.getResults().size() > 0) {
                            File file;
                            try {
                                file = fixFile(avosFixBean.getResults().get(0).getFixurl().getKey());
                            } catch (IOException e) {
                                e.printStackTrace();
                                return false;
                            }
                            try {
                                // skip the download when the local patch already matches the remote MD5
                                if (file.exists()) {
                                    String md5 = Utils.getMD5Checksum(file.getAbsolutePath()).toUpperCase();
                                    if (md5.equals(avosFixBean.getResults().get(0).getMd5())) {
                                        return false;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            result = true;
                        } else {
                            result = false;
                        }
                        return result;
                    }
                }).flatMap(new Func1<AvosFixBean, Observable<ResponseBody>>() {
            @Override
            public Observable<ResponseBody> call(AvosFixBean avosFixBean) {
                bean[0] = avosFixBean.getResults().get(0);
                return ownSerivce.down(avosFixBean.getResults().get(0).getFixurl().getKey());
            }
        }).map(new Func1<ResponseBody, File>() {
            @Override
            public File call(ResponseBody responseBody) {
                InputStream inputStrea = responseBody.byteStream();
                File file;
                try {
                    file = fixFile(bean[0].getFixurl().getKey());
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
                if (file.exists())
                    file.delete();
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    byte[] bt = new byte[1024];
                    int lenght = -1;
                    while ((lenght = inputStrea.read(bt)) != -1) {
                        fileOutputStream.write(bt, 0, lenght);
                    }
                    fileOutputStream.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fileOutputStream != null)
                            fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    responseBody.close();
                }
                return file;
            }
        })
                .filter(new Func1<File, Boolean>() {
                    @Override
                    public Boolean call(File file) {
                        if (file == null || !file.exists()) {
                            return false;
                        }
                        try {
                            String md5 = Utils.getMD5Checksum(file.getAbsolutePath()).toUpperCase();
                            if (md5.equals(bean[0].getMd5())) {
                                return true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        file.delete();
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<File>() {
            @Override
            public void call(File file) {
                back.requestSuccess(file);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                back.requestError("服务器繁忙异常");
            }
        });
    }

    @Override
    public void FixClass(RequestCallback<File> back) {

    }

    /**
     * Canonicalises the fix directory and dir/name, and throws IOException unless the result lies
     * strictly inside the directory. Example: "p.jar" maps to .../fix/p.jar and passes, while
     * "../p.jar" lands beside the fix directory and fails the prefix check. A name resolving to
     * the directory itself also fails, since a separator must follow the prefix.
     */
    private File fixFile(String name) throws IOException {
        File dir = new File(fixFileDir).getCanonicalFile();
        File file = new File(dir, name).getCanonicalFile();
        if (!file.getPath().startsWith(dir.getPath() + File.separator)) {
            throw new IOException("Invalid fix file name: " + name);
        }
        return file;
    }
}
