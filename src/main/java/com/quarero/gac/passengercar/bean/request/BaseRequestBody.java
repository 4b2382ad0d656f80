package com.quarero.gac.passengercar.bean.request;

import com.google.gson.Gson;

/**
 * 描述  网络请求BaseRequest ,子类只需继承extends BaseRequest
 * 然后在子类中声明JavaBean类(必须),返回json的名字，跟json的大小一一对应
 * 例如public class DemoRequest extends BaseRequest,public String id;
 * 进行请求时，DemoRequest request = new DemoRequest ...
 * request.id = "1111"; new Gson().toJson(request);最终生成
 * {"id":"1111"},然后将此json传到服务端
 * <p>
 */

public abstract class BaseRequestBody {
    /**
     * 重写该方法，负责生成通信的Entity,
     *
     * @return Entity
     */
    @Override
    public String toString() {
        // Serializes the runtime subclass, so every subclass field, private ones included, becomes
        // a key; null fields are omitted.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
