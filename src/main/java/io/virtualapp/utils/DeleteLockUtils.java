/*
 * Selects, from a list of app entries, those that have a matching database record belonging to a
 * given space, matched by app name and instance count. getInstance creates a fresh object on every
 * call.
 */
package io.virtualapp.utils;

import io.virtualapp.DBAppBean;
import io.virtualapp.home.models.AppData;
import io.virtualapp.home.models.MultiplePackageAppData;

import java.util.ArrayList;
import java.util.List;

public class DeleteLockUtils {
    public static DeleteLockUtils getInstance() {
        return new DeleteLockUtils();
    }

    /**
     * The count key is userId + 1 for MultiplePackageAppData and "1" otherwise; for example,
     * userId 2 gives "3". The result follows the order of dbAppBeans, then datas, and an entry
     * matched by two records is added twice. Empty inputs give an empty list.
     */
    public List<AppData> deleteLock(List<AppData> datas, List<DBAppBean> dbAppBeans, String spaceName) {
        List<AppData> datas_new = new ArrayList<>();
        for (int i = 0; i < dbAppBeans.size(); i++) {
            if (dbAppBeans.get(i).getBelong().equals(spaceName)) {
                for (int j = 0; j < datas.size(); j++) {
                    String k = "";
                    if (datas.get(j) instanceof MultiplePackageAppData) {
                        MultiplePackageAppData multiplePackageAppData = (MultiplePackageAppData) datas.get(j);
                        k = multiplePackageAppData.userId + 1 + "";
                    } else {
                        k = "1";
                    }
                    if (dbAppBeans.get(i).getAppName().equals(datas.get(j).getName()) && dbAppBeans.get(i).getCount().equals(k)) {
                        datas_new.add(datas.get(j));
                    }
                }
            }
        }
        return datas_new;
    }

}
