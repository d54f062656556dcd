/*
 * Decodes the response to an OCR request and posts the result to one of OcrViewModel's LiveData
 * fields, chosen by the request's type code. Types 6 and 11 decode a nested "result" member, and
 * any failure there is posted to the error LiveData. Types 8, 10, 12 and 13 decode the whole body
 * into the main currency LiveData, and type 9 into the alternate one. Type 14 keeps only the
 * processed image, and any other type is ignored. postValue is used, so the callback may run on
 * any thread.
 */
package com.ralrobex.scanlibrary.ocr;

import com.ralrobex.scanlibrary.bean.CurrencyInfoBean;
import com.ralrobex.scanlibrary.bean.RedWineBean;

import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class OcrResultCallback implements HttpCallback {
    /**
     * Type code set by OcrViewModel.sendRequest and matched against the cases in onSuccess.
     */
    final int type;
    final OcrViewModel viewModel;

    OcrResultCallback(int type, OcrViewModel viewModel) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(@NotNull String result) {
        JSONObject json;
        try {
            // The body must parse as a JSON object for every type, even those that decode the raw
            // string. A parse error here is rethrown unchecked out of onSuccess rather than posted
            // to the error LiveData.
            json = new JSONObject(result);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
        switch (type) {
            case 6:
                try {
                    // getString returns the text of the result member, which Gson then decodes on
                    // its own.
                    result = json.getString("result");
                    CurrencyInfoBean currency = new Gson().fromJson(result, CurrencyInfoBean.class);
                    viewModel.getCurrencyLiveData().postValue(currency);
                } catch (Exception e) {
                    viewModel.getErrorLiveData().postValue("识别失败");
                }
                break;
            case 8:
            case 10:
            case 12:
            case 13:
                // These types decode the whole body, not a nested member, and this case has no
                // catch block.
                CurrencyInfoBean resultBean = new Gson().fromJson(result, CurrencyInfoBean.class);
                viewModel.getCurrencyLiveData().postValue(resultBean);
                break;
            case 9:
                CurrencyInfoBean altBean = new Gson().fromJson(result, CurrencyInfoBean.class);
                viewModel.getCurrencyAltLiveData().postValue(altBean);
                break;
            case 11:
                try {
                    result = json.getString("result");
                    RedWineBean wine = new Gson().fromJson(result, RedWineBean.class);
                    viewModel.getRedWineLiveData().postValue(wine);
                } catch (Exception e) {
                    viewModel.getErrorLiveData().postValue("识别失败");
                }
                break;
            case 14:
                CurrencyInfoBean processed = new Gson().fromJson(result, CurrencyInfoBean.class);

                String imgBase64 = processed.getImage_processed();
                // Builds a bean whose other fields are empty or 0 and whose only content is the
                // processed image, so observers of the currency LiveData see just that image.
                CurrencyInfoBean bean = new CurrencyInfoBean("", 0, "", "", "", "", "", imgBase64);
                viewModel.getCurrencyLiveData().postValue(bean);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int code, Throwable error) {
        // The status code and the error are not inspected; every failure posts the same message.
        viewModel.getErrorLiveData().postValue("识别失败");
    }

    // Rethrows any exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
