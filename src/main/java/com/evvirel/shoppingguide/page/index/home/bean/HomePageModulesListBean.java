/*
 * Describes one home page module: its type and name strings, its display settings as a
 * HomePageModulesInfoBean, and a list of HomePageModulesDataBean items. None of the fields has an
 * initializer, so each getter returns null until its setter has run.
 */
package com.evvirel.shoppingguide.page.index.home.bean;

import java.util.List;

public class HomePageModulesListBean {
    // 模块类型
    private String module_type;
    private String module_name;
    private HomePageModulesInfoBean module_info;
    private List<HomePageModulesDataBean> module_data;

    public List<HomePageModulesDataBean> getModule_data() {
        return module_data;
    }

    public HomePageModulesInfoBean getModule_info() {
        return module_info;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getModule_type() {
        return module_type;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getModule_data.
     */
    public void setModule_data(List<HomePageModulesDataBean> module_data) {
        this.module_data = module_data;
    }

    public void setModule_info(HomePageModulesInfoBean module_info) {
        this.module_info = module_info;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }
}
