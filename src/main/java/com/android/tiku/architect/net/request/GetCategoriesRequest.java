/*
 * Parameterless GET for categories: only the address and method are overridden, so any parameters
 * come solely from the base class.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.request.base.BaseEduRequest;

/**
 * 获取辅导班分类
 * */
public class GetCategoriesRequest extends BaseEduRequest {

    @Override
    public String getUrl()
    {
        return "http://api-two.example/qbox_api/V1/categories/get_categories";
    }

    @Override
    public String getMethod()
    {
        return "GET";
    }
}
