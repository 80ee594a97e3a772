/*
 * Bottom-anchored dialog that builds one of six wheel pickers, chosen by the type given to
 * showPicker: a 150–200 CM numeric wheel (1), option labels (2), year/month/day wheels (3),
 * province and city wheels read from the province_data.xml asset (4), a string array with a
 * current value (5), or a plain list with a default (6). The listeners in the fields share its
 * package-private wheels and result fields such as heightValue, birthdayText and currentValue.
 * Call setDefaultValue, setUpdateMode and setCallback before showPicker; submitUpdate then hands a
 * key and value to the callback or to a KeyValuesRequest.
 */
package com.zenvidor.hongyan.android.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.mine.api.KeyValuesRequest;
import com.zenvidor.hongyan.android.function.mine.appmarket.CityXmlHandler;
import com.zenvidor.hongyan.android.function.mine.bean.CityModel;
import com.zenvidor.hongyan.android.function.mine.bean.ProvinceModel;
import com.zenvidor.hongyan.android.function.mine.view.wheelview.OnWheelChangedListener;
import com.zenvidor.hongyan.android.function.mine.view.wheelview.OnWheelChangedListener2;
import com.zenvidor.hongyan.android.function.mine.view.wheelview.WheelView;
import com.zenvidor.hongyan.android.function.mine.view.wheelview.adapter.ArrayWheelAdapter;
import com.zenvidor.hongyan.android.function.mine.view.wheelview.adapter.NumericWheelAdapter;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.io.InputStream;
import java.sql.Date;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 通用的滚轮选择弹框，用于编辑个人资料
 */
public class WheelPickerDialog extends Dialog {
    /**
     * Only 2 skips the request in submitUpdate and hands the value straight to callback; 1 and any
     * other value send it over the network.
     */
    private int updateMode = 1;

    /**
     * Type last passed to showPicker, 1 to 6 as handled by createPickerView.
     */
    int pickerType = 1;

    private Context context;
    /**
     * Layout depends on pickerType: index 0 is the current value for types 1, 2 and 3 and the item
     * array for type 5; index 1 is the label list for type 2 or the current value for type 5; type
     * 4 reads province at 0 and city at 1; type 6 uses the whole list as its items.
     */
    List<Object> values;
    private List<String> options;
    private String[] provinceNames;
    /**
     * Set to the default value's text when a type-6 picker is built.
     */
    String currentValue;
    BaseRequest.ResponseListener callback;
    private LayoutInflater inflater = null;
    View contentView = null;
    WheelView provinceWheel;
    WheelView cityWheel;
    private WheelView optionWheel;
    private WheelView singleWheel;
    private WheelView listWheel;
    private LinearLayout pickerContainer;
    private TextView cancelText;
    private TextView okText;
    WheelView heightWheel;
    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;

    /**
     * Defaults kept when no stored value is given: height item 20 is 170, and year item 40 is
     * 1996, which matches birthdayText.
     */
    public int heightValue = 170;
    public String educationCode = "3";
    public String birthdayText = "1996-01-01";
    public String age = null;
    /**
     * Default sign for month 11, day 11: the edge day 22 is not reached, so index 10 is chosen.
     */
    public String constellation = getConstellation(11, 11);
    /**
     * Maps each province name to its city names; loadProvinceData fills it and updateCityWheel
     * reads it.
     */
    Map<String, String[]> cityMap = new HashMap<>();
    public String provinceName = ResourceUtils.getString2(R.string.str_guangdong);
    public String cityName = ResourceUtils.getString2(R.string.str_guangzhou);

    /**
     * Fallback wheel positions used when the stored province or city is not found in the asset
     * data.
     */
    private int provinceIndex = 4;
    private int cityIndex = 2;
    private Object defaultValue;
    private View.OnClickListener clickListener = new PickerConfirmListener(this);

    public WheelPickerDialog(Context context) {
        super(context, R.style.common_picker_dialog);
        this.context = context;
        Window window = getWindow();
        // Zero decor padding lets the MATCH_PARENT width reach both screen edges; with BOTTOM
        // gravity the dialog sits along the bottom and dims the rest at 0.6.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.6f;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.picker_dialog);
        // This layout supplies ll_picker, tv_cancel and tv_ok, which attachPicker looks up later.
        setContentView(R.layout.layout_common_picker);

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 创建要绑定的弹框
     *
     * @param type
     * @return
     */
    @SuppressLint("InflateParams")
    private View createPickerView(int type) {
        // 单列滚轮类型共用此布局，其它类型会重新加载布局
        contentView = inflater.inflate(R.layout.wheel_height_picker,
                null);
        // An unknown type returns the single-wheel layout with nothing bound to it.
        switch (type) {
            case 1:
                heightWheel = (WheelView) contentView
                        .findViewById(R.id.common);
                heightWheel.setBackgroundColor(-789517);
                NumericWheelAdapter adapter = new NumericWheelAdapter(context, 150, 200);
                adapter.setLabel("CM");
                heightWheel.setViewAdapter(adapter);
                heightWheel.setCyclic(true);

                heightWheel.setVisibleItems(7);
                // A stored height maps to item value - 150, e.g. "175" gives item 25 and
                // heightValue 175; null or "0" selects item 20, which is 170.
                if (values.get(0) != null && !values.get(0).equals("0")) {
                    heightWheel.setCurrentItem(Integer.valueOf(values.get(0).toString()) - 150);
                    heightValue = Integer.valueOf(values.get(0).toString());
                } else {
                    heightWheel.setCurrentItem(20);
                }
                heightWheel.addScrollingListener(optionChangeListener);

                break;
            case 2:
                // values.get(1) must be the list of labels and values.get(0) the current label.
                options = (ArrayList<String>) values.get(1);
                String[] optionItems = options.toArray(new String[options.size()]);
                optionWheel = (WheelView) contentView.findViewById(R.id.common);
                optionWheel.setBackgroundColor(-789517);
                ArrayWheelAdapter<String> arrayAdapter2 = new ArrayWheelAdapter<>(context, optionItems);
                optionWheel.setViewAdapter(arrayAdapter2);
                optionWheel.setCyclic(true);
                optionWheel.setVisibleItems(7);
                if (values.get(0) != null && !values.get(0).equals("")) {
                    for (int i = 0; i < options.size(); i++) {
                        optionItems[i] = options.get(i);
                        // educationCode is the 1-based position of the matching label, e.g. a
                        // match at index 2 gives "3"; with no current label the wheel starts on
                        // the fourth item and educationCode keeps its default.
                        if (values.get(0).equals(options.get(i))) {
                            optionWheel.setCurrentItem(i);
                            educationCode = String.valueOf(i + 1);
                        }
                    }
                } else {
                    optionWheel.setCurrentItem(4 - 1);
                }
                optionWheel.addScrollingListener(genericChangeListener);
                break;
            case 3:
                Calendar calendar = Calendar.getInstance();
                int nowYear = calendar.get(Calendar.YEAR);
                int nowMonth = calendar.get(Calendar.MONTH) + 1;
                Date birthday = null;
                Calendar birCal = Calendar.getInstance();
                // java.sql.Date.valueOf needs yyyy-[m]m-[d]d text and throws
                // IllegalArgumentException otherwise; with no stored birthday, birthday stays null
                // and the defaults are kept.
                if (values != null && !TextUtils.isEmpty(values.get(0).toString())
                        && !values.get(0).equals("0")) {
                    birthday = Date.valueOf(values.get(0).toString());
                    birCal.setTime(birthday);
                    constellation = getConstellation(birCal.get(Calendar.MONTH) + 1, birCal
                            .get(Calendar.DAY_OF_MONTH));
                    birthdayText = values.get(0).toString();
                }

                contentView = inflater.inflate(R.layout.wheel_date_picker, null);
                yearWheel = (WheelView) contentView.findViewById(R.id.year);
                // Years run from 1956 to 1998, so a birth year maps to item year - 1956, e.g. 1990
                // gives 34.
                NumericWheelAdapter yAdapter = new NumericWheelAdapter(context, 1956, 1998);
                yAdapter.setLabel(ResourceUtils.getString2(R.string.str_year));
                yearWheel.setViewAdapter(yAdapter);
                yearWheel.setCyclic(true);
                yearWheel.addScrollingListener(dateChangeListener);
                monthWheel = (WheelView) contentView.findViewById(R.id.month);
                NumericWheelAdapter mAdapter = new NumericWheelAdapter(context, 1, 12, "%02d");
                mAdapter.setLabel(ResourceUtils.getString2(R.string.str_monthy));
                monthWheel.setViewAdapter(mAdapter);
                monthWheel.setCyclic(true);
                monthWheel.addScrollingListener(dateChangeListener);
                dayWheel = (WheelView) contentView.findViewById(R.id.day);
                dayWheel.setVisibility(View.VISIBLE);
                // The day wheel starts with the length of the stored birth month, or of the current
                // month when no birthday is stored.
                updateDayAdapter(birthday != null ? birCal.get(Calendar.YEAR) : nowYear,
                        birthday != null ? birCal.get(Calendar.MONTH) + 1 : nowMonth);
                dayWheel.setCyclic(true);
                dayWheel.addScrollingListener(dateChangeListener);

                yearWheel.setVisibleItems(7);
                monthWheel.setVisibleItems(7);
                dayWheel.setVisibleItems(7);
                // Calendar.MONTH is already 0-based, matching a month wheel that starts at 1,
                // while day-of-month needs the - 1.
                if (birthday != null) {
                    AppLogger.debug(birCal.get(Calendar.YEAR) + "," + birCal.get(Calendar.MONTH) + "," + birCal.get(Calendar.DAY_OF_MONTH));
                    yearWheel.setCurrentItem(birCal.get(Calendar.YEAR) - 1956);
                    monthWheel.setCurrentItem(birCal.get(Calendar.MONTH));
                    dayWheel.setCurrentItem(birCal.get(Calendar.DAY_OF_MONTH) - 1);
                    // birthdayText is rebuilt without zero padding, e.g. month 3, day 5 ends in
                    // "-3-5" rather than "-03-05", which birthdayToAge still parses; age stays
                    // null when no birthday is stored.
                    birthdayText = birCal.get(Calendar.YEAR) + "-" + (birCal.get(Calendar.MONTH) + 1)
                            + "-" + birCal.get(Calendar.DAY_OF_MONTH);
                    age = birthdayToAge(birthdayText);
                } else {
                    yearWheel.setCurrentItem(40);
                    monthWheel.setCurrentItem(0);
                    dayWheel.setCurrentItem(0);
                }
                break;
            case 4:
                // Must run before the wheels are set up, since it fills provinceNames, cityMap,
                // provinceIndex and cityIndex, which the lines below read.
                loadProvinceData();
                contentView = inflater.inflate(R.layout.wheel_area_picker, null);
                provinceWheel = (WheelView) contentView.findViewById(R.id.province);
                provinceWheel.addChangingListener(provinceChangeListener);
                provinceWheel.setViewAdapter(new ArrayWheelAdapter<>(context, provinceNames));
                cityWheel = (WheelView) contentView.findViewById(R.id.city);
                cityWheel.addChangingListener(provinceChangeListener);
                provinceWheel.setVisibleItems(7);
                cityWheel.setVisibleItems(7);
                provinceWheel.setCurrentItem(provinceIndex);
                // updateCityWheel resets the city wheel to item 0, so cityIndex can only be
                // applied after it.
                updateCityWheel();
                cityWheel.setCurrentItem(cityIndex);
                break;
            case 5:
                singleWheel = (WheelView) contentView.findViewById(R.id.common);
                singleWheel.setBackgroundColor(-789517);
                // values.get(0) must be a String[] of items and values.get(1) the current value;
                // if that value appears more than once, the last match is selected.
                ArrayWheelAdapter<String> arrayAdapter = new ArrayWheelAdapter<>(context, (String[]) values.get(0));
                singleWheel.setViewAdapter(arrayAdapter);
                singleWheel.setCyclic(true);
                singleWheel.setVisibleItems(7);
                for (int d = 0; d < ((String[]) values.get(0)).length; d++) {
                    if (((String[]) values.get(0))[d].equals(values.get(1).toString())) {
                        singleWheel.setCurrentItem(d);
                    }
                }
                singleWheel.addScrollingListener(genericChangeListener);
                break;
            case 6:
                listWheel = (WheelView) contentView.findViewById(R.id.common);
                listWheel.setBackgroundColor(-789517);
                List<Object> data = values;
                // Every element of values must be a String, otherwise toArray throws
                // ArrayStoreException.
                String[] items = data.toArray(new String[data.size()]);
                ArrayWheelAdapter<String> arrayAdapter1 = new ArrayWheelAdapter<>(context, items);
                listWheel.setViewAdapter(arrayAdapter1);
                listWheel.setCyclic(false);
                listWheel.setVisibleItems(7);
                // defaultValue must have been set through setDefaultValue, since its toString is
                // taken below; a value missing from the list selects item 0.
                int position = indexOf(values, defaultValue);
                listWheel.setCurrentItem(position);
                listWheel.addScrollingListener(heightChangeListener);
                currentValue = defaultValue.toString();
                break;
        }
        return contentView;
    }

    /**
     * 绑定弹框
     */
    private void attachPicker(int type) {
        // These views belong to layout_common_picker, set in the constructor; each call adds one
        // more picker view to ll_picker.
        pickerContainer = findViewById(R.id.ll_picker);
        cancelText = findViewById(R.id.tv_cancel);
        okText = findViewById(R.id.tv_ok);

        okText.setOnClickListener(clickListener);
        cancelText.setOnClickListener(clickListener);
        pickerContainer.addView(createPickerView(type));
    }


    /**
     * 设置默认值
     *
     * @param defaultValue
     */
    public void setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void showPicker(int type, List<Object> values) {
        // values and pickerType are stored before the view is built because createPickerView reads
        // values.
        this.values = values;
        this.pickerType = type;
        attachPicker(type);
    }

    /**
     * 更新日的滚轮数据
     *
     * @param year
     * @param month
     */
    final void updateDayAdapter(int year, int month) {
        // Days run from 1 to the month's length, zero-padded, e.g. year 1996 and month 2 give 01
        // to 29.
        NumericWheelAdapter adapter = new NumericWheelAdapter(context, 1,
                getDaysInMonth(year, month), "%02d");
        adapter.setLabel(ResourceUtils.getString2(R.string.str_day));
        dayWheel.setViewAdapter(adapter);
    }

    /**
     * 设置更新模式(1: 网络, 2: 仅回调)
     *
     * @param mode
     */
    public void setUpdateMode(int mode) {
        this.updateMode = mode;
    }

    /**
     * 设置弹框回调
     *
     * @param callback
     */
    public void setCallback(BaseRequest.ResponseListener callback) {
        this.callback = callback;
    }

    /**
     * 提交修改
     *
     * @param key
     * @param edu
     */
    void submitUpdate(String key, String edu) {
        // Mode 2 returns the value to the caller without a request, so callback must be set; any
        // other mode picks the endpoint by whether the account has the normal role and sends key
        // and value through KeyValuesRequest with the same callback.
        if (updateMode == 2) {
            callback.onSuccess(edu);
        } else {
            String url = AccountManager.getInstance().isNormalRole() ? ApiUrls
                    .apiUrl("updateuser") : ApiUrls.buildUrl("updateinfo");
            new KeyValuesRequest(url, key, edu, callback).get2();
        }
    }

    /**
     * 查找值在列表中的位置，找不到时返回0
     *
     * @param o
     * @param value
     * @return
     */
    private int indexOf(List<Object> o, Object value) {
        // item == value is checked before equals, and the first matching index wins; 0 is both the
        // first index and the not-found result.
        if (o == null || o.size() < 1 || value == null) {
            return 0;
        }
        int i = 0;
        for (int n = o.size(); i < n; i++) {
            Object item = o.get(i);
            if (item == value || item.equals(value)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 生日转为年龄
     *
     * @param birthTimeString
     * @return
     */
    public static final String birthdayToAge(String birthTimeString) {
        // Returns "0" for empty input, a birth date after today, or text that does not parse as
        // yyyy-MM-dd.
        String str_age = "0"; // 年龄

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        try {
            // 获得出生日期的long型
            if (TextUtils.isEmpty(birthTimeString)) {
                return "0";
            }

            java.util.Date birthTimeDate = dateFormat.parse(birthTimeString);
            // 获得当前日期（不含时分秒）
            java.util.Date nowTimeDate = format.parse(format.format(new java.util.Date()));

            if (birthTimeDate.getTime() > nowTimeDate.getTime()) {
                return "0";
            }

            // Age is the whole part of (day difference + 1) / 365 after formatting to two
            // decimals: a 730-day difference gives 731 / 365 = 2.0027, "2.00", age 2, while a
            // 1093-day difference gives 1094 / 365 = 2.997, which formats as "3.00", age 3.
            long ageS = ((nowTimeDate.getTime() - birthTimeDate.getTime()) / (24 * 60 * 60 * 1000)) + 1;
            DecimalFormat df = new DecimalFormat("0.00");
            String ageStr = df.format(ageS / 365.0f);

            if (!TextUtils.isEmpty(ageStr) && ToastUtils2.isNumeric(ageStr)) {
                double ageD = new Double(ageStr).doubleValue();

                str_age = String.valueOf((int) ageD);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str_age;
    }

    /**
     * 根据日期获取星座
     */
    public String getConstellation(int mouth, int day) {
        String[] constellationArr = new String[]{ResourceUtils.getString2(R.string
                .str_constellation_mojiezuo),
                ResourceUtils.getString2(R.string.str_constellation_shuipingzuo),
                ResourceUtils.getString2(R.string.str_constellation_shuangyuzuo),
                ResourceUtils.getString2(R.string.str_constellation_baiyangzuo),
                ResourceUtils.getString2(R.string.str_constellation_jinniuzuo),
                ResourceUtils.getString2(R.string.str_constellation_shuangzizuo),
                ResourceUtils.getString2(R.string.str_constellation_juxiezuo),
                ResourceUtils.getString2(R.string.str_constellation_shizizuo),
                ResourceUtils.getString2(R.string.str_constellation_chunvzuo),
                ResourceUtils.getString2(R.string.str_constellation_tianpingzuo),
                ResourceUtils.getString2(R.string.str_constellation_tianxiezuo),
                ResourceUtils.getString2(R.string.str_constellation_sheshouzuo),
                ResourceUtils.getString2(R.string.str_constellation_mojiezuo)};

        // Entry m-1 is the first day of month m that belongs to the next sign; an earlier day
        // gives index m-1, otherwise index m. Example: month 1, day 25 reaches 20, so index 1;
        // month 12, day 25 gives index 12, which repeats entry 0. The month must be 1 to 12.
        int[] constellationEdgeDay = new int[]{20, 19, 21, 21, 21, 22, 23, 23, 23, 23,
                22, 22};
        day = day < constellationEdgeDay[mouth - 1] ? (mouth - 1) : mouth;
        return constellationArr[day];
    }

    /**
     * 初始化省市数据
     */
    protected void loadProvinceData() {
        AssetManager asset = context.getAssets();
        try {
            InputStream input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            CityXmlHandler handler = new CityXmlHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            List<ProvinceModel> provinceList = handler.getProvinces();
            // 初始化默认选中的省、市
            provinceNames = new String[provinceList.size()];
            // A non-empty values must hold the province name at 0 and the city name at 1; these
            // replace the default names to select.
            if (values.size() > 0) {
                provinceName = values.get(0).toString();
                cityName = values.get(1).toString();
            }
            // 所有省
            for (int i = 0; i < provinceList.size(); i++) {
                // 遍历所有省的数据
                provinceNames[i] = provinceList.get(i).getName();
                if (provinceNames[i].equals(provinceName)) {
                    provinceIndex = i;
                }
                List<CityModel> cityList = provinceList.get(i).getCities();
                String[] cityNames = new String[cityList.size()];
                // 遍历省下面的所有市的数据
                for (int j = 0; j < cityList.size(); j++) {
                    cityNames[j] = cityList.get(j).getName();
                    // cityIndex is checked against every province's cities, so it takes the
                    // position from the last province that lists a city of that name.
                    if (cityNames[j].equals(cityName)) {
                        cityIndex = j;
                    }
                }
                cityMap.put(provinceList.get(i).getName(), cityNames);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            AppLogger.debug("curPro:" + provinceIndex + "curCity" + ":" + cityIndex);
        }
    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    final void updateCityWheel() {
        // Needs loadProvinceData to have filled provinceNames and cityMap; it also sets
        // provinceName to the selected province.
        int pCurrent = provinceWheel.getCurrentItem();
        provinceName = provinceNames[pCurrent];
        String[] cities = cityMap.get(provinceName);
        // A province missing from cityMap gets a single empty entry, so the city wheel still has
        // one item.
        if (cities == null) {
            cities = new String[]{""};
        }
        cityWheel.setViewAdapter(new ArrayWheelAdapter<>(context, cities));
        cityWheel.setCurrentItem(0);
    }

    /**
     * 获取那个月的天数
     *
     * @param year
     * @param month 月份(1-12)
     * @return
     */
    private int getDaysInMonth(int year, int month) {
        // Any year divisible by 4 counts as leap here, e.g. 1996 gives 29 days in February and
        // 1997 gives 28; a month outside 1 to 12 gives 30.
        boolean isLeapYear = (year % 4 == 0);
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return isLeapYear ? 29 : 28;
        }
        return 30;
    }

    // 列表选项滑动监听器
    OnWheelChangedListener2 heightChangeListener = new ListWheelScrollListener(this);

    // 身高滑动监听器
    OnWheelChangedListener2 optionChangeListener = new HeightWheelScrollListener(this);

    // 教育程度改变和单个选项改变滑动监听器
    OnWheelChangedListener2 genericChangeListener = new IncomeWheelScrollListener(this);

    // 生日修改监听器
    OnWheelChangedListener2 dateChangeListener = new BirthdayWheelScrollListener(this);

    /**
     * 省市滑动监听器
     */
    private OnWheelChangedListener provinceChangeListener = new RegionWheelChangedListener(this);
}
