/*
 * Shows a filter-and-sort screen for a daily report: sort-field and sort-direction radio buttons,
 * a master checkbox, and a RecyclerView of checkable branch, department and work-position items
 * loaded from the server. The previous choices arrive through the arguments bundle that
 * newInstance builds and onCreate reads back. getDefault reapplies them to the list once the
 * network call returns. Two click listeners keep the per-group "all" flags, the master checkbox
 * and the item selection in step while the user edits. The apply menu action rebuilds the id lists
 * from the selected items and hands everything to the hosting activity through FragmentListener.
 */
package com.dalsaren.humanos.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumFilterOptions;
import com.dalsaren.humanos.constants.enumSortFormat;
import com.dalsaren.humanos.constants.enumSortType;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.data.FilterOptionDataDao;
import com.dalsaren.humanos.models.result.item.FilterOptionDataItem;
import com.dalsaren.humanos.models.result.result.ResultOptionFilterDao;
import com.dalsaren.humanos.views.adapters.CheckedItemListAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterOptionTodayReportFragment extends Fragment {

    private RecyclerView recyclerView;
    private CheckedItemListAdapter mAdapter;
    private CheckBox chkAll;
    private RadioButton rdoClockIn, rdoClockOut, rdoName, rdoBranches, rdoDepartments, rdoPositions, rdoAsc, rdoDesc;
    private TextView tvDate;
    /**
     * Report date in epoch milliseconds, read from the arguments with a default of -1, shown in
     * tvDate and passed back unchanged on apply.
     */
    private Long mSelectedDate;
    private View viewTitleHorizontalHeaderLine;

    /**
     * Single list shared with the adapter; the three groups are appended to it in the order
     * branches, departments, positions. Within each group, the entry whose value is -1 stands for
     * the whole group.
     */
    private List<FilterOptionDataItem> listFilterOption = new ArrayList<>();
    /**
     * Zero means no sort has been chosen yet; initInstances and getDefault then apply the ClockIn,
     * ascending defaults.
     */
    private Integer filterSortBy = 0;
    private Integer filterInOrder;
    /**
     * Flags hold "Y" or "N": isCheckAll mirrors the master checkbox, and the other three record
     * whether each group's -1 entry is selected.
     */
    private String isCheckAll = "N";
    private String isBranchAll = "N";
    private String isDepartmentAll = "N";
    private String isWorkPositionAll = "N";
    /**
     * Number of real items in each group, set after the load; onClickedItem compares them with its
     * running count to detect a fully picked group.
     */
    private Integer countBranch = 0;
    private Integer countDepartment = 0;
    private Integer countPosition = 0;
    /**
     * These lists are replaced by the argument lists in onCreate, emptied by clearData and
     * refilled by getChecked, so they end up holding the ids of the selected non -1 items.
     */
    List<Integer> branchList = new ArrayList<Integer>();
    List<Integer> departmentList = new ArrayList<Integer>();
    List<Integer> workPositionList = new ArrayList<Integer>();

    /**
     * The host activity must implement this, because getChecked casts getActivity() to it to
     * deliver the applied filter.
     */
    public interface FragmentListener {
        void onFilterOptionTodayReportItem(Integer sortBy,
                                           Integer inOrder,
                                           List<Integer> branches,
                                           List<Integer> departments,
                                           List<Integer> workPositions,
                                           String IsCheckAll,
                                           String IsBranchAll,
                                           String IsDepartmentAll,
                                           String IsWorkPositionAll,
                                           Long selectedDate );
    }

    public FilterOptionTodayReportFragment() {
    }

    /**
     * Packs every value under the keys that onCreate reads back. The lists are cast to ArrayList
     * because Bundle.putIntegerArrayList takes that type, so callers must pass ArrayList
     * instances. The Integer and Long arguments are unboxed, so they must not be null.
     */
    public static FilterOptionTodayReportFragment newInstance( Integer sortBy,
                                                               Integer inOrder,
                                                               List<Integer> branches,
                                                               List<Integer> departments,
                                                               List<Integer> workPositions,
                                                               String IsCheckAll,
                                                               String IsBranchAll,
                                                               String IsDepartmentAll,
                                                               String IsWorkPositionAll,
                                                               Long selectedDate ) {
        FilterOptionTodayReportFragment f = new FilterOptionTodayReportFragment();
        Bundle b = new Bundle();
        b.putInt("FILTER_SORT_BY", sortBy );
        b.putInt("FILTER_INORDER", inOrder );
        b.putIntegerArrayList("BRANCH_LIST", (ArrayList<Integer>) branches);
        b.putIntegerArrayList("DEPARTMENT_LIST", (ArrayList<Integer>) departments);
        b.putIntegerArrayList("WORK_POSITION_LIST", (ArrayList<Integer>) workPositions);
        b.putString("IS_CHECK_ALL", IsCheckAll);
        b.putString("IS_BRANCH_ALL", IsBranchAll);
        b.putString("IS_DEPARTMENT_ALL", IsDepartmentAll);
        b.putString("IS_WORK_POSITION_ALL", IsWorkPositionAll);
        b.putLong("EXTRA_DATE", selectedDate );
        f.setArguments( b );
        return f;
    }

    /**
     * One listener serves chkAll and all eight radio buttons. Radio clicks only store the matching
     * enum value, and nothing is sent anywhere until the apply action runs getChecked.
     */
    private View.OnClickListener onClickedView = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == chkAll) {
                if (chkAll.isChecked()) {
                    for (FilterOptionDataItem item: listFilterOption) {
                        // Checking the master box selects every item of every group, including
                        // each -1 entry, and leaves the group flags for getChecked to derive from
                        // those selections.
                        item.setItemSelected(chkAll.isChecked());
                    }
                    refreshAdapter();
                    isCheckAll = "Y";
                } else {
                    for (FilterOptionDataItem item: listFilterOption) {
                        item.setItemSelected(chkAll.isChecked());
                    }
                    refreshAdapter();
                    isCheckAll = "N";

                    // Unchecking also resets the three group flags and empties the id lists, so no
                    // earlier choice survives a full clear.
                    clearData();
                }
            }
            // This chain is separate from the chkAll test and runs for every click, but only a
            // radio button can match it.
            if (v == rdoClockIn) {
                filterSortBy = enumSortType.ClockIn.getValue();
            } else if (v == rdoClockOut) {
                filterSortBy = enumSortType.ClockOut.getValue();
            } else if (v == rdoName) {
                filterSortBy = enumSortType.Name.getValue();
            } else if (v == rdoBranches) {
                filterSortBy = enumSortType.Branches.getValue();
            } else if (v == rdoDepartments) {
                filterSortBy = enumSortType.Departments.getValue();
            } else if (v == rdoPositions) {
                filterSortBy = enumSortType.Positions.getValue();
            }
            if (v == rdoAsc) {
                filterInOrder = enumSortFormat.ASC.getValue();
            } else if (v == rdoDesc) {
                filterInOrder = enumSortFormat.DESC.getValue();
            }
        }
    };

    /**
     * Handles a click on one list checkbox. A -1 entry toggles its whole group to the checkbox's
     * new state. Any other entry changes only itself, then clears or completes its group's "all"
     * state and keeps the master checkbox consistent.
     */
    CheckedItemListAdapter.OnItemClickListener onClickedItem = new CheckedItemListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, FilterOptionDataItem item, int position) {

            // The flag logic reads isItemSelected() before the loop below updates the item, so it
            // sees the state before the click. For example, if the branches entry was unselected
            // and the user checks it, isItemSelected() is still false and isBranchAll becomes "Y".
            if (item.getValue() == -1) {
                enumFilterOptions enumOptions = enumFilterOptions.values()[item.getCriteria()];
                switch (enumOptions) {
                    case Branches:
                        if (item.isItemSelected() == false) {
                            if (item.getValue() == -1) {
                                isBranchAll = "Y";
                            }
                        } else {
                            isBranchAll = "N";
                        }
                        break;
                    case Departments:
                        if (item.isItemSelected() == false) {
                            if (item.getValue() == -1) {
                                isDepartmentAll = "Y";
                            }
                        } else {
                            isDepartmentAll = "N";
                        }
                        break;
                    case Positions:
                        if (item.isItemSelected() == false) {
                            if (item.getValue() == -1) {
                                isWorkPositionAll = "Y";
                            }
                        } else {
                            isWorkPositionAll = "N";
                        }
                        break;
                }
                // Every item with the same criteria, the clicked -1 entry included, takes the
                // checkbox's checked state. The adapter is refreshed once per matching item.
                for (FilterOptionDataItem items : listFilterOption) {
                    if (items.getCriteria().equals(item.getCriteria())) {
                        items.setItemSelected(((CheckBox) view).isChecked());
                        if (items.isItemSelected()) {
                            items.setItemSelected(true);
                        } else {
                            items.setItemSelected(false);
                        }
                        refreshAdapter();
                    }
                }
                // The master checkbox is checked only when all three groups are marked "Y".
                if (isBranchAll.equals("Y") && isDepartmentAll.equals("Y") && isWorkPositionAll.equals("Y")) {
                    isCheckAll = "Y";
                    chkAll.setChecked(true);
                } else {
                    isCheckAll = "N";
                    chkAll.setChecked(false);
                }
            } else {
                // The selection follows the checkbox, whose state the click has already changed.
                item.setItemSelected(((CheckBox) view).isChecked());
                int countPick = 0;
                // Unchecking any single item means neither its group nor the whole list is
                // complete, so the master flag and that group's -1 entry are cleared.
                if (item.isItemSelected() == false) {
                    isCheckAll = "N";
                    chkAll.setChecked(false);

                    // v is the group's enum value; together with the criteria test it limits the
                    // match to this group's own -1 entry.
                    int v = enumFilterOptions.values()[item.getCriteria()].getValue();
                    enumFilterOptions enumOptions = enumFilterOptions.values()[item.getCriteria()];
                    switch (enumOptions) {
                        case Branches:
                            for (FilterOptionDataItem items : listFilterOption) {
                                if (items.getCriteria()==enumFilterOptions.Branches.getValue() && items.getValue() == -1 && v == enumFilterOptions.Branches.getValue()) {
                                    items.setItemSelected(false);
                                    isBranchAll = "N";
                                    refreshAdapter();
                                }
                            }
                            break;
                        case Departments:
                            for (FilterOptionDataItem items : listFilterOption) {
                                if (items.getCriteria()==enumFilterOptions.Departments.getValue() && items.getValue() == -1 && v == enumFilterOptions.Departments.getValue()) {
                                    items.setItemSelected(false);
                                    isDepartmentAll = "N";
                                    refreshAdapter();
                                }
                            }
                            break;
                        case Positions:
                            for (FilterOptionDataItem items : listFilterOption) {
                                if (items.getCriteria()==enumFilterOptions.Positions.getValue() && items.getValue() == -1 && v == enumFilterOptions.Positions.getValue()) {
                                    items.setItemSelected(false);
                                    isWorkPositionAll = "N";
                                    refreshAdapter();
                                }
                            }
                            break;
                    }
                } else if (item.isItemSelected() == true) {
                    // xDataOption follows the most recent -1 entry passed in list order, so this
                    // relies on each group's -1 entry coming before that group's items in the
                    // loaded list.
                    FilterOptionDataItem xDataOption;

                    enumFilterOptions enumOptions = enumFilterOptions.values()[item.getCriteria()];
                    switch (enumOptions) {
                        case Branches:
                            xDataOption = new FilterOptionDataItem();
                            for (FilterOptionDataItem items : listFilterOption) {
                                if (items.getValue() == -1) {
                                    xDataOption = items;
                                }
                                if (items.isItemSelected() == true && items.getCriteria()==enumFilterOptions.Branches.getValue()) {
                                    // countPick counts this group's selected items in list order.
                                    // For example, with three branches and their -1 entry,
                                    // countBranch is 3, and after the third branch is checked the
                                    // scan reaches 3 and selects the group's -1 entry.
                                    countPick++;
                                    if (countBranch == countPick) {
                                        xDataOption.setItemSelected(true);
                                        isBranchAll = "Y";
                                        refreshAdapter();
                                    }
                                }
                            }
                            break;
                        case Departments:
                            xDataOption = new FilterOptionDataItem();
                            for (FilterOptionDataItem items : listFilterOption) {
                                if (items.getValue() == -1) {
                                    xDataOption = items;
                                }
                                if (items.isItemSelected() == true && items.getCriteria()==enumFilterOptions.Departments.getValue()) {
                                    countPick++;
                                    if (countDepartment == countPick) {
                                        xDataOption.setItemSelected(true);
                                        isDepartmentAll = "Y";
                                        refreshAdapter();
                                    }
                                }
                            }
                            break;
                        case Positions:
                            xDataOption = new FilterOptionDataItem();
                            for (FilterOptionDataItem items : listFilterOption) {
                                if (items.getValue() == -1) {
                                    xDataOption = items;
                                }
                                if (items.isItemSelected() == true && items.getCriteria()==enumFilterOptions.Positions.getValue()) {
                                    countPick++;
                                    if (countPosition == countPick) {
                                        xDataOption.setItemSelected(true);
                                        isWorkPositionAll = "Y";
                                        refreshAdapter();
                                    }
                                }
                            }
                            break;
                    }
                    // This branch only adds selections, so it can complete the master state but
                    // never needs to clear it.
                    if (isBranchAll.equals("Y") && isDepartmentAll.equals("Y") && isWorkPositionAll.equals("Y")) {
                        isCheckAll = "Y";
                        chkAll.setChecked(true);
                    }
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and wires it in initInstances; onCreate has already loaded the
        // arguments that initInstances uses.
        View view = inflater.inflate(R.layout.fragment_filter_option_today_report, container, false);
        initInstances( view );
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Expects arguments from newInstance. getInt returns 0 for a missing key, and only the
        // date has an explicit fallback of -1.
        super.onCreate(savedInstanceState);

        filterSortBy = this.getArguments().getInt("FILTER_SORT_BY");
        filterInOrder = this.getArguments().getInt("FILTER_INORDER");
        branchList = this.getArguments().getIntegerArrayList("BRANCH_LIST");
        departmentList = this.getArguments().getIntegerArrayList("DEPARTMENT_LIST");
        workPositionList = this.getArguments().getIntegerArrayList("WORK_POSITION_LIST");
        isCheckAll = this.getArguments().getString("IS_CHECK_ALL");
        isBranchAll = this.getArguments().getString("IS_BRANCH_ALL");
        isDepartmentAll = this.getArguments().getString("IS_DEPARTMENT_ALL");
        isWorkPositionAll = this.getArguments().getString("IS_WORK_POSITION_ALL");
        mSelectedDate = this.getArguments().getLong("EXTRA_DATE", -1L);
    }


    /**
     * Binds the views, shows the date heading and builds the adapter on the still-empty list, then
     * starts the asynchronous load and wires the listeners.
     */
    private void initInstances( View view ) {
        // Needed for onCreateOptionsMenu to add the apply action.
        setHasOptionsMenu(true);

        rdoClockIn = (RadioButton)view.findViewById(R.id.rdoClockIn);
        rdoClockOut = (RadioButton)view.findViewById(R.id.rdoClockOut);
        rdoName = (RadioButton)view.findViewById(R.id.rdoName);
        rdoBranches = (RadioButton)view.findViewById(R.id.rdoBranches);
        rdoDepartments = (RadioButton)view.findViewById(R.id.rdoDepartments);
        rdoPositions = (RadioButton)view.findViewById(R.id.rdoPositions);
        rdoAsc = (RadioButton)view.findViewById(R.id.rdoAsc);
        rdoDesc = (RadioButton)view.findViewById(R.id.rdoDesc);
        chkAll = (CheckBox) view.findViewById(R.id.chkAll);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        tvDate = (TextView) view.findViewById(R.id.textView);
        viewTitleHorizontalHeaderLine = view.findViewById(R.id.viewHorizontalHeaderLine);
        Calendar selectedCalendarDate = Calendar.getInstance();
        viewTitleHorizontalHeaderLine.setVisibility(View.INVISIBLE);
        selectedCalendarDate.setTimeInMillis(mSelectedDate);
        // The heading is a label, then the date in day-month-year format, then the day name in
        // parentheses, both formatted from the same Calendar.
        tvDate.setText(getString(R.string.approve_unusual_ondate) + " " +  Utils.getDateString(selectedCalendarDate.getTime(), Constant.FullDateFormatDMY) + " ("
                + Utils.getDateString(selectedCalendarDate.getTime(), Constant.FullDayNameFormat) + ")");

        // The adapter must exist before the load starts, because the response callback calls
        // refreshAdapter, which uses mAdapter.
        setAdapter();

        getFilterOptionData();

        // On a first open the radios get their defaults at once; otherwise they are restored in
        // setIsCheckedUI after the list arrives.
        if (filterSortBy == 0) {
            rdoClockIn.setChecked(true);
            rdoAsc.setChecked(true);
        }

        chkAll.setOnClickListener(onClickedView);
        rdoClockIn.setOnClickListener(onClickedView);
        rdoClockOut.setOnClickListener(onClickedView);
        rdoName.setOnClickListener(onClickedView);
        rdoBranches.setOnClickListener(onClickedView);
        rdoDepartments.setOnClickListener(onClickedView);
        rdoPositions.setOnClickListener(onClickedView);
        rdoAsc.setOnClickListener(onClickedView);
        rdoDesc.setOnClickListener(onClickedView);
    }


    /**
     * Restores earlier choices onto freshly loaded items. filterSortBy is used as an index into
     * enumSortType.values(), and filterInOrder picks the direction radio. If isCheckAll is "Y",
     * every item is selected. Otherwise each item is handled by its group: a "Y" flag selects the
     * group's -1 entry and every listed id, and an "N" flag deselects the visited item before
     * reselecting the listed ids.
     */
    private void setIsCheckedUI(final List<FilterOptionDataItem> listOptionItem) {
        // Radio SortBy
        enumSortType enumSort = enumSortType.values()[filterSortBy];
        switch (enumSort) {
            case ClockIn:
                rdoClockIn.setChecked(true);
                break;
            case ClockOut:
                rdoClockOut.setChecked(true);
                break;
            case Name:
                rdoName.setChecked(true);
                break;
            case Branches:
                rdoBranches.setChecked(true);
                break;
            case Departments:
                rdoDepartments.setChecked(true);
                break;
            case Positions:
                rdoPositions.setChecked(true);
                break;
        }

        // Radio Sort Format
        if (filterInOrder == enumSortFormat.ASC.getValue()) {
            rdoAsc.setChecked(true);
        } else if (filterInOrder == enumSortFormat.DESC.getValue()) {
            rdoDesc.setChecked(true);
        }

        // Check All List
        if (isCheckAll.equals("Y")) {
            for (FilterOptionDataItem item: listOptionItem) {
                chkAll.setChecked(true);
                item.setItemSelected(chkAll.isChecked());
            }
        } else {
            for (FilterOptionDataItem item: listOptionItem) {
                enumFilterOptions enumOptions = enumFilterOptions.values()[item.getCriteria()];
                switch (enumOptions) {
                    case Branches:
                        if (isBranchAll.equals("Y") == true) {
                            if (item.getValue() == -1) {
                                item.setItemSelected(true);
                            }
                            for (Integer id: branchList) {
                                for (FilterOptionDataItem items : listOptionItem) {
                                    if (items.getValue() == id && items.getCriteria()==enumFilterOptions.Branches.getValue()) {
                                        items.setItemSelected(true);
                                    }
                                }
                            }
                            refreshAdapter();
                        } else {
                            if (isBranchAll.equals("N")) {
                                // Deselecting each visited item and then reselecting all listed
                                // ids over the whole list leaves exactly the listed items
                                // selected. A listed item visited later is deselected and
                                // immediately reselected by its own pass.
                                item.setItemSelected(false);
                            }
                            if (branchList.size() > 0) {
                                for (Integer id: branchList) {
                                    for (FilterOptionDataItem items : listOptionItem) {
                                        if (items.getValue() == id && items.getCriteria()==enumFilterOptions.Branches.getValue()) {
                                            items.setItemSelected(true);
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case Departments:
                        if (isDepartmentAll.equals("Y") == true) {
                            if (item.getValue() == -1) {
                                item.setItemSelected(true);
                            }
                            for (Integer id: departmentList) {
                                for (FilterOptionDataItem items : listOptionItem) {
                                    if (items.getValue() == id && items.getCriteria()==enumFilterOptions.Departments.getValue()) {
                                        items.setItemSelected(true);
                                    }
                                }
                            }
                            refreshAdapter();
                        } else {
                            if (isDepartmentAll.equals("N")) {
                                item.setItemSelected(false);
                            }
                            if (departmentList.size() > 0) {
                                for (Integer id: departmentList) {
                                    for (FilterOptionDataItem items : listOptionItem) {
                                        if (items.getValue() == id && items.getCriteria()==enumFilterOptions.Departments.getValue()) {
                                            items.setItemSelected(true);
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case Positions:
                        if (isWorkPositionAll.equals("Y") == true) {
                            if (item.getValue() == -1) {
                                item.setItemSelected(true);
                            }
                            for (Integer id: workPositionList) {
                                for (FilterOptionDataItem items : listOptionItem) {
                                    if (items.getValue() == id && items.getCriteria()==enumFilterOptions.Positions.getValue()) {
                                        items.setItemSelected(true);
                                    }
                                }
                            }
                            refreshAdapter();
                        } else {
                            if (isWorkPositionAll.equals("N")) {
                                item.setItemSelected(false);
                            }
                            if (workPositionList.size() > 0) {
                                for (Integer id: workPositionList) {
                                    for (FilterOptionDataItem items : listOptionItem) {
                                        if (items.getValue() == id && items.getCriteria()==enumFilterOptions.Positions.getValue()) {
                                            items.setItemSelected(true);
                                        }
                                    }
                                }
                            }
                        }
                        break;
                }
            }
        }

    }

    /**
     * The adapter is built on listFilterOption itself, so later selection changes only need
     * refreshAdapter to show.
     */
    private void setAdapter() {
        mAdapter = new CheckedItemListAdapter(getActivity(), listFilterOption);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(manager);

        mAdapter.setOnItemClickListener(onClickedItem);
    }

    /**
     * Called after every selection change: hands the same list back to the adapter and redraws all
     * rows.
     */
    private void refreshAdapter() {
        mAdapter.swapItem(listFilterOption);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the options with an asynchronous Retrofit call whose callbacks run on the main thread.
     * Each callback returns early when the fragment is no longer attached, because it touches
     * views and getChildFragmentManager.
     */
    private void getFilterOptionData() {
        HttpManager.getInstance().getService().getFilterOptionsV2().enqueue(new Callback<ResultOptionFilterDao>() {
            @Override
            public void onResponse(Call<ResultOptionFilterDao> call, Response<ResultOptionFilterDao> response) {
                if (getActivity() == null || !isAdded()) return;
                if ( response.isSuccessful() ) {
                    ResultOptionFilterDao resultOptionFilterDao = response.body();
                    if (resultOptionFilterDao != null) {
                        if (resultOptionFilterDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            FilterOptionDataDao data = resultOptionFilterDao.getData();
                            if (data != null) {
                                // The append order, branches, then departments, then positions, is
                                // what the "all" lookup in onClickedItem depends on.
                                listFilterOption.addAll(data.getBranches());
                                listFilterOption.addAll(data.getDepartments());
                                listFilterOption.addAll(data.getWorkPositions());
                                refreshAdapter();
                            }
                            // This runs even when data is null, and then works on whatever the
                            // list already holds.
                            getDefault(listFilterOption);

                            if (data != null) {
                                // counts exclude the "all" entry of each group
                                countBranch = data.getBranches().size() - 1;
                                countDepartment = data.getDepartments().size() - 1;
                                countPosition = data.getWorkPositions().size() - 1;
                            }
                        } else {
                            // The server answered but reported a failure code; its detail text is
                            // shown in an error dialog.
                            Utils.showDialogError( getChildFragmentManager(), resultOptionFilterDao.getResultDao().getErrorDetail() );
                        }
                    }
                } else {
                    // A non-successful HTTP response shows the response message instead.
                    Utils.showDialogError( getChildFragmentManager(), response.message() );
                }
            }

            @Override
            public void onFailure(Call<ResultOptionFilterDao> call, Throwable t) {
                if (getActivity() == null || !isAdded()) return;
                // A network or conversion failure shows the throwable's message.
                Utils.showDialogError( getChildFragmentManager(), t.getMessage() );
            }
        });
    }

    /**
     * With filterSortBy at 0 (first open), every item is selected and chkAll is checked, and the
     * sort is fixed to ClockIn ascending so that apply sends concrete values. chkAll is set inside
     * the loop, so an empty list leaves it as it was. Any other value restores the saved state
     * through setIsCheckedUI.
     */
    private void getDefault(List<FilterOptionDataItem> listOptionItem) {
        if (filterSortBy == 0) {
            for (FilterOptionDataItem item: listOptionItem) {
                chkAll.setChecked(true);
                item.setItemSelected(chkAll.isChecked());
            }
            filterSortBy = enumSortType.ClockIn.getValue();
            filterInOrder = enumSortFormat.ASC.getValue();
        }else if(filterSortBy != 0){
            setIsCheckedUI(listOptionItem);
        }
    }

    /**
     * Resets the three group flags and empties the id lists, but leaves isCheckAll as it is.
     */
    private void clearData(){
        isBranchAll = "N";
        isDepartmentAll = "N";
        isWorkPositionAll = "N";
        branchList.clear();
        departmentList.clear();
        workPositionList.clear();
    }

    /**
     * Runs on apply. It clears the flags and lists, then rebuilds them only from the items that
     * are currently selected. A selected -1 entry sets its group flag, and any other selected item
     * adds its value to the group's id list. isCheckAll is only raised to "Y" here; an "N" comes
     * from the click handlers. All values then go to the host through FragmentListener.
     */
    private void getChecked(){
        clearData();

        if (chkAll.isChecked())
        {
            isCheckAll = "Y";
        }

        for (FilterOptionDataItem item: listFilterOption) {

            if (item.isItemSelected() == true) {
                enumFilterOptions enumOptions = enumFilterOptions.values()[item.getCriteria()];
                switch (enumOptions) {
                    case Branches:
                        if (item.getValue() == -1) {
                            isBranchAll = "Y";
                        } else {
                            branchList.add((int)item.getValue());
                        }
                        break;
                    case Departments:
                        if (item.getValue() == -1) {
                            isDepartmentAll = "Y";
                        } else {
                            departmentList.add((int)item.getValue());
                        }
                        break;
                    case Positions:
                        if (item.getValue() == -1) {
                            isWorkPositionAll = "Y";
                        } else {
                            workPositionList.add((int)item.getValue());
                        }
                        break;
                }
            }
        }
        ((FragmentListener) getActivity()).onFilterOptionTodayReportItem(filterSortBy,
                                                                                      filterInOrder,
                                                                                      branchList,
                                                                                      departmentList,
                                                                                      workPositionList,
                                                                                      isCheckAll,
                                                                                      isBranchAll,
                                                                                      isDepartmentAll,
                                                                                      isWorkPositionAll,
                                                                                      mSelectedDate);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the apply action; the menu is active because initInstances called
        // setHasOptionsMenu.
        inflater.inflate(R.menu.menu_apply, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the apply action is handled here; every other item falls through to the default
        // handling.
        switch ( item.getItemId() ) {
            case R.id.action_apply:
                getChecked();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
