/*
 * Shows one sub-branch's details, fetched by branch id and laid out as the header of a goods list
 * so the whole page scrolls as one list. onCreate sets up the top bar and reads the "subbranchID"
 * extra. It then calls initViews to find and style the header views, and loadDetails to hand a
 * request to RequestDetailsTask. bindDetails reads the details field, so that field must be set
 * before it runs; bindDetails then fills or hides each section. onClick dispatches by view id to
 * the map screen, the call dialogs, the description expander, finish and reload, and onDestroy
 * drops the phone rows and data references.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.RequestSubbranchDetailsDto;
import com.elreza.appfactory.dto.SubbranchDetailsDto;
import com.elreza.appfactory.gui.adapter.SubbranchGoodsAdapter;
import com.elreza.appfactory.gui.image.MiddleImagePagerAdapter;
import com.elreza.appfactory.gui.widget.CallDialog;
import com.elreza.appfactory.gui.widget.CirclePageIndicator;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;

/**
 * 子分店详情
 */
public class SubbranchDetailsActivity extends FragmentActivity implements View.OnClickListener {

    private RelativeLayout      topLayout;
    private ImageButton         returnButton, infoButton;
    /**
     * Package-private, unlike most views here, so other code in the same package can reach these
     * two views.
     */
    LinearLayout                reloadLayout;
    View                        loadingView;
    private Button              moreButton, orderCallButton, visitingServiceButton;
    private Resources           resources;
    private TextView            nameText, telProView, goodsProView, websiteText, worktimeText, busText, addressText, titleView, introTitle;
    private LinearLayout        telLayout, addressLayout, worktimeLayout, busLayout, bottomButtonsLayout, websiteLayout;
    private FrameLayout         descFrame;
    private PullLoadListView    goodsList;
    private View                firstDivider, secondDivider, thirdDivider, gapView, websiteDivider;
    private ViewPager           imagePager;
    private CirclePageIndicator indicator;
    /**
     * Read by bindDetails and by every onClick branch that uses data; it is null until assigned
     * and is cleared again in onDestroy.
     */
    SubbranchDetailsDto         details;
    TextView                    shortDesc;
    TextView                    longDesc;
    private String              branchId;
    LinearLayout                moreLayout;
    boolean                     descExpanded = false;

    /**
     * Decides which description view stays visible by comparing line counts, which only exist
     * after layout. Example: short shows 3 lines and long has 5, so short stays, long is hidden,
     * and it returns true because there is more text. With 3 and 3, the long view is shown and it
     * returns false. Before layout both counts are 0, which also shows long and returns false.
     */
    final boolean toggleDescription(TextView shortDesc, TextView longDesc) {
        boolean flag = false;
        int lineNum = shortDesc.getLineCount();
        if (longDesc.getLineCount() > lineNum) {
            shortDesc.setVisibility(View.VISIBLE);
            longDesc.setVisibility(View.GONE);
            flag = true;
        } else {
            shortDesc.setVisibility(View.GONE);
            longDesc.setVisibility(View.VISIBLE);
        }
        return flag;
    }

    /**
     * 请求子分店详情
     */
    private void loadDetails() {
        // The branch id comes from the launching intent; merchant and pid come from string
        // resources, so every request from this build carries the same merchant pair.
        RequestSubbranchDetailsDto request = new RequestSubbranchDetailsDto();
        request.setBranchid(branchId);
        request.setMerchantid(resources.getString(R.string.merchantid));
        request.setPid(resources.getString(R.string.pid));
        // The task receives this activity, and the request runs asynchronously, so the views are
        // not filled when this method returns.
        new RequestDetailsTask(this).execute(request);
    }

    /**
     * 绑定详情数据
     */
    final void bindDetails() {

        // 设置标题
        nameText.setText(details.getName());

        // 底部有截团打不打电话,取决于isappointment 和出istakeout，两都都为0时则不显示
        if (details.getIsappointment().equals("0") && details.getIstakeout().equals("0")) {
            // The flags are compared as strings to "0" with equals on the returned value, so both
            // must be non-null here. When both are off, the whole bottom bar disappears.
            bottomButtonsLayout.setVisibility(View.GONE);
        } else {
            // With only one service off, its button and the gap between the buttons are hidden.
            // Example: appointment "0", takeout "1" leaves only the visiting-service button.
            if (details.getIsappointment().equals("0")) {
                orderCallButton.setVisibility(View.GONE);
                gapView.setVisibility(View.GONE);
            }
            if (details.getIstakeout().equals("0")) {
                visitingServiceButton.setVisibility(View.GONE);
                gapView.setVisibility(View.GONE);
            }
        }
        // The section title is hidden only when every info field is null or empty, both flags are
        // "0" and all three phone lists are empty; a single non-empty field keeps it.
        if ((details.getWebsite() == null || "".equals(details.getWebsite())) && (details.getPhones() == null || details.getPhones().size() == 0) && (details.getAddress() == null || "".equals(details.getAddress())) && (details.getBusinesshours() == null || "".equals(details.getBusinesshours())) && (details.getDesc() == null || details.getDesc().equals("")) && (details.getTraffic() == null || details.getTraffic().equals("")) && details.getIsappointment().equals("0") && details.getIstakeout().equals("0") && (details.getTakeoutphones() == null || details.getTakeoutphones().size() == 0) && (details.getAppointphones() == null || details.getAppointphones().size() == 0)) {
            titleView.setVisibility(View.GONE);
        }

        // 设置团队电话
        if (details.getPhones() != null && details.getPhones().size() > 0) {
            // One phonenumber_item row is inflated per phone and appended to telLayout, so calling
            // this method again would add a second set of rows.
            for (int i = 0; i < details.getPhones().size(); i++) {
                View convertView = getLayoutInflater().inflate(R.layout.phonenumber_item, null);
                Button telButton = (Button) convertView.findViewById(R.id.subbranchdetails_tel);
                String phone = details.getPhones().get(i).getPhone();
                // A null phone leaves the layout's default button text, but the listener still
                // receives the null value.
                if (phone != null) {
                    telButton.setText(phone);
                }
                telButton.setOnClickListener(new PhoneClickListener(this, phone));
                telLayout.addView(convertView);
            }
        } else {
            // With no phones, the label, the row container and the first divider are all hidden
            // together.
            telProView.setVisibility(View.GONE);
            telLayout.setVisibility(View.GONE);
            firstDivider.setVisibility(View.GONE);
        }

        // 设置营业时间
        if (details.getBusinesshours() != null && !details.getBusinesshours().equals("")) {
            worktimeText.setText(details.getBusinesshours());
        } else {
            worktimeLayout.setVisibility(View.GONE);
            secondDivider.setVisibility(View.GONE);
        }

        // 设置交通信息
        if (details.getTraffic() != null && !details.getTraffic().equals("")) {
            busText.setText(details.getTraffic());
        } else {
            busLayout.setVisibility(View.GONE);
            thirdDivider.setVisibility(View.GONE);
        }

        // 设置介绍信息
        if (details.getDesc() != null && !details.getDesc().equals("")) {
            // Both views get the same trimmed text; they differ only in how the layout limits
            // their lines.
            shortDesc.setText(details.getDesc().trim());
            longDesc.setText(details.getDesc().trim());
            ViewTreeObserver observer = descFrame.getViewTreeObserver();
            // Pre-draw callbacks run after layout, when the two text views report real line
            // counts.
            observer.addOnPreDrawListener(new DescPreDrawListener(this));
        } else {
            // With no description, the "more" row, the text frame and its heading are all hidden.
            moreLayout.setVisibility(View.GONE);
            descFrame.setVisibility(View.GONE);
            introTitle.setVisibility(View.GONE);
        }

        // 设置地址
        if (details.getLocation() != null && !"".equals(details.getLocation()) && !details.getLocation().startsWith("0")) {
            infoButton.setVisibility(View.VISIBLE);
            // Enabling the row lets its click reach onClick, which opens the map screen.
            addressLayout.setEnabled(true);
            Drawable drawable = resources.getDrawable(R.drawable.next);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            addressText.setCompoundDrawables(null, null, drawable, null);
        } else {
            infoButton.setVisibility(View.GONE);
            addressLayout.setEnabled(false);
            addressText.setCompoundDrawables(null, null, null, null);
        }
        if (details.getAddress() != null && !details.getAddress().equals("")) {
            addressText.setText(details.getAddress());
        } else {
            // An empty address hides the row even when the location is valid, so the map can then
            // be reached only through the info button.
            addressLayout.setVisibility(View.GONE);
        }

        // 设置商品
        if (details.getGbs() != null && details.getGbs().size() > 0) {
            // With goods, the goods list gets its title and a footer gap below its rows.
            View convertView = getLayoutInflater().inflate(R.layout.gapview, null);
            // The footer is added before setAdapter, the order that older ListView versions
            // require.
            goodsList.addFooterView(convertView);
            goodsList.setAdapter(new SubbranchGoodsAdapter(this, details.getGbs()));
            goodsProView.setVisibility(View.VISIBLE);
        } else {
            goodsProView.setVisibility(View.GONE);
            // A null adapter leaves only the header (and no footer) in the list.
            goodsList.setAdapter(null);
        }

        // 设置图片
        if (details.getImgs() != null && details.getImgs().size() >= 1) {
            // The pager gets the fragment manager and the image list, and the indicator then
            // follows the pager's pages.
            imagePager.setAdapter(new MiddleImagePagerAdapter(getSupportFragmentManager(), details.getImgs()));
            indicator.setViewPager(imagePager);
            // With exactly one image the dots add nothing, so the indicator is hidden; with two or
            // more it stays.
            if (details.getImgs().size() == 1) {
                indicator.setVisibility(View.GONE);
            }
        } else {
            imagePager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        }

        // 设置网站
        if (details.getWebsite() != null && !"".equals(details.getWebsite())) {
            // The website row and its divider are hidden together when the website is null or
            // empty.
            websiteText.setText(details.getWebsite());
        } else {
            websiteLayout.setVisibility(View.GONE);
            websiteDivider.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Inflated without a parent; its views are looked up through topView, while infoButton,
        // goodsList and nameText come from the activity layout.
        View topView = getLayoutInflater().inflate(R.layout.subbranchdetail_header, null);
        infoButton = (ImageButton) findViewById(R.id.subbranchdetails_info);
        infoButton.setOnClickListener(this);
        // The info button uses the same configured top-button background as the return button.
        infoButton.setBackgroundDrawable(getResources().getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
        goodsList = (PullLoadListView) findViewById(R.id.subbranchdetails_goods);
        // Pull loading and refreshing are both off, so the list only scrolls its header, goods and
        // footer.
        goodsList.setPullLoadEnable(false);
        goodsList.setPullRefreshEnable(false);
        // 底部两个按钮
        bottomButtonsLayout = (LinearLayout) topView.findViewById(R.id.subbranchdetails_button);
        visitingServiceButton = (Button) topView.findViewById(R.id.subbranchdetails_visitingservice);
        orderCallButton = (Button) topView.findViewById(R.id.subbranchdetails_order_call);
        websiteText = (TextView) topView.findViewById(R.id.subbranchdetails_website);
        websiteLayout = (LinearLayout) topView.findViewById(R.id.subbranchdetails_rv_website);
        websiteDivider = topView.findViewById(R.id.fifth);
        // One phone icon instance, sized from its minimum bounds, is shared by both bottom
        // buttons; resources must already be set by onCreate.
        Drawable drawable = resources.getDrawable(AppConfig.configuration.getPhone());
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        visitingServiceButton.setCompoundDrawables(drawable, null, null, null);
        orderCallButton.setCompoundDrawables(drawable, null, null, null);

        // 设置标题背景色
        titleView = (TextView) topView.findViewById(R.id.subbranchdetails_title);
        // Section titles take the configured theme color, like the top bar.
        titleView.setBackgroundColor(AppConfig.configuration.getColor());
        // 设置商品标题背景色
        goodsProView = (TextView) topView.findViewById(R.id.subbranchdetails_goods_pro);
        goodsProView.setBackgroundColor(AppConfig.configuration.getColor());

        visitingServiceButton.setTextColor(AppConfig.configuration.getColor());
        orderCallButton.setTextColor(AppConfig.configuration.getColor());
        orderCallButton.setOnClickListener(this);
        visitingServiceButton.setOnClickListener(this);
        gapView = topView.findViewById(R.id.subbranchdetails_gap);
        nameText = (TextView) findViewById(R.id.subbranchdetails_name);
        telProView = (TextView) topView.findViewById(R.id.subbranchdetails_tel_pro);
        telLayout = (LinearLayout) topView.findViewById(R.id.subbranchdetails_ll_tel);
        firstDivider = topView.findViewById(R.id.first);
        secondDivider = topView.findViewById(R.id.second);
        thirdDivider = topView.findViewById(R.id.third);
        addressLayout = (LinearLayout) topView.findViewById(R.id.subbranchdetails_ll_address);
        addressText = (TextView) topView.findViewById(R.id.subbranchdetails_add);
        addressLayout.setOnClickListener(this);
        worktimeLayout = (LinearLayout) topView.findViewById(R.id.subbranchdetails_ll_time);
        worktimeText = (TextView) topView.findViewById(R.id.subbranchdetails_worktime);
        busLayout = (LinearLayout) topView.findViewById(R.id.subbranchdetails_rv_bus);
        busText = (TextView) topView.findViewById(R.id.subbranchdetails_bus);
        moreButton = (Button) topView.findViewById(R.id.subbranchdetails_more);
        introTitle = (TextView) topView.findViewById(R.id.subbranchdetails_intro);
        introTitle.setBackgroundColor(AppConfig.configuration.getColor());
        moreButton.setOnClickListener(this);
        descFrame = (FrameLayout) topView.findViewById(R.id.fl_desc);
        shortDesc = (TextView) topView.findViewById(R.id.tv_desc_short);
        longDesc = (TextView) topView.findViewById(R.id.tv_desc_long);
        moreLayout = (LinearLayout) topView.findViewById(R.id.subbranchdetails_ll_more);
        imagePager = (ViewPager) topView.findViewById(R.id.pager);
        // Keeps up to three pages on each side of the current page alive in the pager.
        imagePager.setOffscreenPageLimit(3);
        indicator = (CirclePageIndicator) topView.findViewById(R.id.indicator);
        // The header is added after all lookups and before bindDetails calls setAdapter, which
        // older ListView versions require.
        goodsList.addHeaderView(topView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The address row and the info button share one path: both open MyMapActivity with the
            // address, phones and location extras.
            case R.id.subbranchdetails_ll_address:
            case R.id.subbranchdetails_info:

                Intent navigationMapIntent = new Intent(this, MyMapActivity.class);
                navigationMapIntent.putExtra("address", details.getAddress());
                // The phone list is passed as a parcelable ArrayList extra, so the list type must
                // be ArrayList and its items Parcelable.
                navigationMapIntent.putParcelableArrayListExtra("phones", details.getPhones());
                navigationMapIntent.putExtra("location", details.getLocation());
                startActivity(navigationMapIntent);
                break;
            case R.id.subbranchdetails_order_call:
                // The appointment button offers the appointment phones, and the visiting-service
                // button below offers the takeout phones.
                new CallDialog(this, details.getAppointphones()).show();
                break;
            case R.id.subbranchdetails_visitingservice:
                new CallDialog(this, details.getTakeoutphones()).show();
                break;
            case R.id.subbranchdetails_more:
                // Expanding is one-way: the long text is shown and the "more" row is hidden, with
                // no path back to the short view.
                shortDesc.setVisibility(View.GONE);
                longDesc.setVisibility(View.VISIBLE);
                moreLayout.setVisibility(View.GONE);
                break;
            case R.id.subbranchdetails_return:
                finish();
                break;
            case R.id.subbranchdetails_reload:
                // A reload sends the same request again with the stored branch id.
                loadDetails();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById call, and resources must be cached
        // before initViews, which uses it.
        setContentView(R.layout.subbranchdetails_main);
        resources = getResources();
        returnButton = (ImageButton) findViewById(R.id.subbranchdetails_return);
        returnButton.setOnClickListener(this);
        returnButton.setVisibility(View.VISIBLE);
        returnButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
        topLayout = (RelativeLayout) findViewById(R.id.subbranchdetails_top);
        topLayout.setBackgroundColor(AppConfig.configuration.getColor());

        reloadLayout = (LinearLayout) findViewById(R.id.subbranchdetails_reload);
        reloadLayout.setOnClickListener(this);
        loadingView = findViewById(R.id.subbranchdetails_loading);
        Intent intent = getIntent();
        // The extra may be absent, in which case a null branch id is sent unchanged.
        branchId = intent.getStringExtra("subbranchID");
        // initViews must run before loadDetails so that the views exist when the data is bound.
        initViews();
        loadDetails();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (telLayout != null) {
            // Removes the inflated phone rows and their listeners, which hold this activity,
            // before the layout reference is dropped.
            telLayout.removeAllViews();
            telLayout = null;
        }
        imagePager = null;
        this.details = null;
        indicator = null;
        details = null;

    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
