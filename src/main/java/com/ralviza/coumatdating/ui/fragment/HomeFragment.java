/*
 * Home tab that shows a swipeable stack of generated profile cards. onViewCreated fills
 * userDataList from initDatas and hands that same list to CardAdapter, which backs the
 * SwipeFlingAdapterView. The fling listener drops the top card after each swipe and appends a
 * fresh batch when the adapter is about to run empty. The like and dislike buttons fling the top
 * card right or left as a swipe would, and the ManagerDialog callback flings it right as well.
 * Because the adapter reads userDataList directly, every change to it is followed by
 * notifyDataSetChanged.
 */
package com.ralviza.coumatdating.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ralviza.coumatdating.R;
import com.ralviza.coumatdating.adapter.CardAdapter;
import com.ralviza.coumatdating.model.OnItemClickListener;
import com.ralviza.coumatdating.model.SearchModel;
import com.ralviza.coumatdating.utils.DataUtils;
import com.ralviza.coumatdating.view.SwipeFlingAdapterView;
import com.xw.privatelib.ManagerDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {
    private SwipeFlingAdapterView swipeFling;
    /**
     * Backing list shared with CardAdapter; the fling view's first object is index 0 here.
     */
    private List<SearchModel> userDataList = new ArrayList<>();
    private CardAdapter adapter;
    private DataUtils dataUtils = new DataUtils();
    private ManagerDialog managerDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeFling = view.findViewById(R.id.swipe_fling);


        userDataList.addAll(initDatas());
        adapter = new CardAdapter(view.getContext(), userDataList);
        swipeFling.setAdapter(adapter);
        swipeFling.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            @Override
            public void removeFirstObjectInAdapter() {
                // Runs after a card leaves the stack; dropping index 0 brings the next profile to
                // the top.
                userDataList.remove(0);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLeftCardExit(Object dataObject) {


            }

            @Override
            public void onRightCardExit(Object dataObject) {

            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {
                // Appends another full batch from initDatas, with fresh random attributes, so the
                // stack keeps refilling as cards are swiped away.
                userDataList.addAll(initDatas());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onScroll(float scrollProgressPercent) {
            }


        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemManagerListener(int position, View view) {
                // managerDialog is assigned further down in onViewCreated, before any card click
                // can reach this handler.
                managerDialog.showPopupwindow(view, "#3E404D");
            }

            @Override
            public void onItemLikedListener(int position) {
                Toast.makeText(getActivity(), "Liked", Toast.LENGTH_SHORT).show();
                // position is not used; the like always flings whichever card is on top to the
                // right.
                swipeFling.getTopCardListener().selectRight();
            }

            @Override
            public void onItemDisLikedListener(int position) {
                Toast.makeText(getActivity(), "DisLiked", Toast.LENGTH_SHORT).show();
                swipeFling.getTopCardListener().selectLeft();
            }
        });

        managerDialog = new ManagerDialog(getActivity());
        // Once the dialog reports back, the top card is flung right and the next profile comes up.
        managerDialog.setCallBack(() -> {
            swipeFling.getTopCardListener().selectRight();
        });

    }


    /**
     * Builds one card per name. Name, image and about text share index i, so getHeadImg and getSay
     * must be at least as long as getNames, while height, income, address and religion are drawn
     * at random. Age is (int)(random * 36) + 18, giving 18 to 53; a random value of 0.5, for
     * example, gives 18 + 18 = 36. Gender is always 1.
     */
    private ArrayList<SearchModel> initDatas() {
        ArrayList<SearchModel> models = new ArrayList<>();
        String[] height = dataUtils.getHeight();
        String[] say = dataUtils.getSay();
        String[] name = dataUtils.getNames();
        Integer[] imgs = dataUtils.getHeadImg();
        String[] income = dataUtils.getIncome();
        String[] address = dataUtils.getAddress();
        String[] religion = dataUtils.getReligion();
        for (int i = 0; i < name.length; i++) {
            SearchModel searchModel = new SearchModel();
            searchModel.name = name[i];
            searchModel.imagePath = imgs[i];
            searchModel.about = say[i];
            searchModel.height = height[(int) (Math.random() * height.length)];
            searchModel.age = String.valueOf(((int) (Math.random() * 36) + 18));
            searchModel.income = income[(int) (Math.random() * income.length)];
            searchModel.address = address[(int) (Math.random() * address.length)];
            searchModel.religion = religion[(int) (Math.random() * religion.length)];
            searchModel.gender = 1;
            models.add(searchModel);
        }
        return models;
    }

}
