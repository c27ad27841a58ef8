/*
 * Contract for check-setting screens. Lists and people are fetched per project and form type,
 * people are added, updated or deleted, and a type list needs no arguments.
 */
package com.calvelio.caishui.mvp.view;

import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.bean.UserCheckSettBean;
import com.calvelio.caishui.bean.UserCheckSettPeopleBean;
import com.calvelio.caishui.bean.UserCheckSettTypeBean;
import com.calvelio.caishui.mvp.base.BasePresenterInterface;
import com.calvelio.caishui.mvp.base.BaseView;

public interface UserCheckSettView {
    interface View extends BaseView {
        void getCheckSettListData(UserCheckSettBean data);

        void getCheckSettPeopleData(UserCheckSettPeopleBean data);

        void addCheckSettPeopleData(CommodBean data);

        /**
         * Unlike addCheckSettPeopleData, this callback and deleteCheckSettPeopleData receive row
         * positions alongside the result.
         */
        void updateCheckSettPeopleData(CommodBean data, int entryPosition, int personPosition);

        /**
         * position mirrors the parameter of the same name in deleteCheckSettPeople.
         */
        void deleteCheckSettPeopleData(CommodBean data, int position);

        void getCheckSettTypeData(UserCheckSettTypeBean data);
    }

    interface Presenter extends BasePresenterInterface {
        /**
         * Keyed by projectId and approvalFormType.
         */
        void getCheckSettList(int projectId, int approvalFormType);

        /**
         * Takes the same projectId and approvalFormType as getCheckSettList.
         */
        void getCheckSettPeople(int projectId, int approvalFormType);

        /**
         * Adding keys on projectId and approvalFormType, like the two getters, plus the person's
         * pid; updates and deletes instead work from an existing pid.
         */
        void addCheckSettPeople(int projectId, int approvalFormType, int projectPersonnelPid);

        /**
         * entryPosition and personPosition match the two positions in updateCheckSettPeopleData.
         */
        void updateCheckSettPeople(int pid, int newProjectPersonnelPid, int entryPosition, int personPosition);

        void deleteCheckSettPeople(int pid, int position);

        /**
         * Takes no arguments and is answered through getCheckSettTypeData.
         */
        void getCheckSettType();
    }
}
