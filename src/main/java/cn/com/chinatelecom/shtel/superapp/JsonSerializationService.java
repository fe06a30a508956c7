package cn.com.chinatelecom.shtel.superapp;

import android.content.Context;

import cn.com.chinatelecom.shtel.superapp.util.JsonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;

import java.lang.reflect.Type;

/**
 * Lets ARouter pass objects with withObject and read them back into Autowired fields, as JSON
 * through the shared Gson.
 */
@Route(path = "/service/json")
public class JsonSerializationService implements SerializationService {

    @Override
    public void init(Context context) {
    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return JsonUtils.fromJson(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return JsonUtils.toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        return JsonUtils.fromJson(input, clazz);
    }
}
