/*
 * Submits an after-sales request with attached images. commint turns each form field into a text
 * part, adds the current user id as indent_back_user and attaches the image files as file parts.
 * It then hands the map to the after-sales model, with the presenter as callback. requestSuccess
 * shows the server's message and tells the view when the request succeeded.
 */
package com.fenrovo.app.modules.order.presenter;

import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.modules.order.model.ISaleServiceForGoodMoel;
import com.fenrovo.app.modules.order.model.SaleServiceForGoodMoelImpl;
import com.fenrovo.app.modules.order.view.ISalesServicefoGoodView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SalesServicefoGoodPresenterImpl extends BasePresenterImpl<ISalesServicefoGoodView, ResponseBase> implements ISalesServicefoGoodPresenter {
    ISaleServiceForGoodMoel saleServiceForGoodMoel;

    public SalesServicefoGoodPresenterImpl(ISalesServicefoGoodView mView) {
        super(mView);
        saleServiceForGoodMoel = new SaleServiceForGoodMoelImpl();
    }

    @Override
    public void commint(Map<String, Object> params, List<String> filepath) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("indent_back_user", RequestBody.create(null, User.getUid()));
        // Values must be non-null because each is turned to text with toString; a params key named
        // indent_back_user replaces the user id put above.
        for (Map.Entry<String, Object> en : params.entrySet()) {
            bodyMap.put(en.getKey(), RequestBody.create(null, en.getValue().toString()));
        }
        // The last path is dropped before upload, and the caller's own list is shortened; with
        // only one path, no file is attached.
        if (filepath.size() > 0)
            filepath.remove(filepath.size() - 1);

        if (filepath.size() > 0) {
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < filepath.size(); i++) {
                // Parts are named file0, file1 and so on, and the same names are joined into
                // commodity_filename.
                String filename ="file"+i;
                buf.append(filename);
                File file = new File(filepath.get(i));
                bodyMap.put(filename+"\"; " + "filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                if (i < filepath.size())
                    buf.append(",");
                bodyMap.put("commodity_filename", RequestBody.create(null, buf.toString()));
            }
        }
        saleServiceForGoodMoel.commit(bodyMap, this);

    }

    @Override
    public void requestSuccess(ResponseBase data) {
        // The server message is shown whatever the outcome; commitSuccess follows only on success.
        mView.toast(data.getMessage());
        if (data.isSuccess())
            mView.commitSuccess();

    }
}
