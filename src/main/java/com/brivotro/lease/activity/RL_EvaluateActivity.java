/*
 * Collects a rental order's rating (three star scores, six toggleable tags, free text and up to
 * four photos) and submits it with one signed request. onCreate reads the order and aid from the
 * launching Intent, fills the summary views and wires every control to onClick. Photo slots open a
 * picker, and onActivityResult hands the chosen file to compress, which saves it under a fixed
 * slot name in the working folder and marks the slot in pictureAdded. On submit, doHttpRequest
 * reads the scores, getContent and the photo flags, then sends a plain request if no photo is
 * marked and a multipart request otherwise.
 */
package com.brivotro.lease.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.zensator.photopicker.PhotoPicker;

import com.brivotro.lease.R;
import com.brivotro.lease.http.HttpRequestClient;
import com.brivotro.lease.http.MyRetrofitService;
import com.brivotro.lease.http.RL_HttpResult;
import com.brivotro.lease.tip.RL_ShareTip;
import com.brivotro.lease.util.RL_Constants;
import com.brivotro.lease.util.RL_FileUtil;
import com.brivotro.lease.util.RL_HttpUtils;
import com.brivotro.lease.util.Tip;
import com.brivotro.lease.view.StarRatingView;
import com.brivotro.statistices.Statistices;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.ui.trip.details.cost.DetailsofChargesActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Handles every click in onClick by comparing view ids, so each clickable view must be registered
 * with this listener in onCreate.
 */
public class RL_EvaluateActivity extends Activity implements View.OnClickListener {

    private ReservationOrder orderEntity;

    /**
     * Tag labels, indexed in the same order as choice and as the changeBg indexes used in onClick
     * (0 to 5).
     */
    private String[] choiceText = {"很high", "车很赞", "还想再用",  "软件一般",  "车辆一般",  "卫生状况不佳"};
    /**
     * Selection state per tag, parallel to choiceText; changeBg flips it and getContent appends
     * the label of each true entry.
     */
    private boolean[] choice = {false, false, false, false, false, false};

    /**
     * One flag per photo slot, set only after compression succeeds and cleared by that slot's
     * delete icon; doHttpRequest uploads a slot's file only while its flag is true.
     */
    private boolean[] pictureAdded = {false, false, false, false};

    /**
     * Scores start at 5 to match the setRate(10) calls in onCreate, since each rating listener
     * stores rate / 2.
     */
    private int fractionSoft = 5;
    private int fractionCar = 5;
    private int fractionDrive = 5;

    private RelativeLayout detailed_layout_btn;
    private TextView money_text_id;
    private TextView rentText;
    private TextView returnText;

    private TextView submitText;

    private TextView highText;
    private TextView carText;
    private TextView doNotText;
    private TextView softText;
    private TextView ordinaryText;
    private TextView dirtyText;

    private EditText contentText;

    private RelativeLayout rLayoutOne;
    private RelativeLayout rLayoutTwo;
    private RelativeLayout rLayoutThree;
    private RelativeLayout rLayoutFour;

    private ImageView picture1;
    private ImageView picture2;
    private ImageView picture3;
    private ImageView picture4;

    private TextView pTextOne;
    private TextView pTextTwo;
    private TextView pTextThree;
    private TextView pTextFour;

    private ImageView pDelImgOne;
    private ImageView pDelImgTwo;
    private ImageView pDelImgThree;
    private ImageView pDelImgFour;

    /**
     * Request codes passed to PhotoPicker so onActivityResult can tell which of the four slots a
     * picked photo belongs to.
     */
    private static final int RESULT_ONE = 10091;
    private static final int RESULT_TWO = 10092;
    private static final int RESULT_THREE = 10093;
    private static final int RESULT_FOUR = 10094;

    /**
     * Working folder from RL_FileUtil.makePath, holding the compressed slot images picone.png to
     * picfour.png; it is deleted on back and after a successful multipart submit.
     */
    private String path;

    private String aid;

    /**
     * Disables the submit button until a callback runs, then builds the text fields once for
     * signing and chooses a plain or multipart request by whether any photo is marked.
     */
    private void doHttpRequest(String no, String aid) {
        // Every callback below re-enables the button, except the plain success path, which
        // finishes the activity.
        submitText.setClickable(false);
        // 避免重复提交时图片被重复添加
        bodyMap.clear();
        // The text fields are collected here only so the sign can be computed; the requests
        // themselves pass the same values as separate arguments.
        Map<String, String> map = new HashMap<>();
        map.put("orderNumbers", no);
        map.put("appScore", fractionSoft + "");
        map.put("carScore", fractionCar + "");
        map.put("serviceScore", fractionDrive + "");
        map.put("aid", aid);
        map.put("content", getContent());

        File file;
        MultipartBody.Part multipartBodyImg;
        // Each marked slot adds a part under a fixed field and file name matching the name
        // compress saved it as; e.g. slots one and three marked gives two parts, picone and
        // picthree.
        if (pictureAdded[0]) {
            String picOne = path + File.separator + "picone.png";
            file = new File(picOne);
            multipartBodyImg = MultipartBody.Part.createFormData("picone", "picone.png", RequestBody.create(MediaType.parse("image/png"), file));

            bodyMap.add(multipartBodyImg);
        }
        if (pictureAdded[1]) {
            String picTwo = path + File.separator + "pictwo.png";
            file = new File(picTwo);
            multipartBodyImg = MultipartBody.Part.createFormData("pictwo", "pictwo.png", RequestBody.create(MediaType.parse("image/png"), file));

            bodyMap.add(multipartBodyImg);
        }
        if (pictureAdded[2]) {
            String picThree = path + File.separator + "picthree.png";
            file = new File(picThree);
            multipartBodyImg = MultipartBody.Part.createFormData("picthree", "picthree.png", RequestBody.create(MediaType.parse("image/png"), file));

            bodyMap.add(multipartBodyImg);
        }
        if (pictureAdded[3]) {
            String picFour = path + File.separator + "picfour.png";
            file = new File(picFour);
            multipartBodyImg = MultipartBody.Part.createFormData("picfour", "picfour.png", RequestBody.create(MediaType.parse("image/png"), file));

            bodyMap.add(multipartBodyImg);
        }
        // An empty list means no slot is marked, so the evaluation goes out without files through
        // getEvaluate.
        if (bodyMap.size() == 0) {
            String sign = RL_HttpUtils.getSignCheckContentV1(map, "/interfaces/saveMobilityEvaluate", RL_HttpUtils.TM_PASSWORD);
            MyRetrofitService retrofitService = HttpRequestClient.getRetrofitHttpClient().create(MyRetrofitService.class);
            retrofitService.getEvaluate(sign, no, fractionSoft + "", fractionCar + "",
                    fractionDrive + "", aid, getContent()).enqueue(new Callback<RL_HttpResult>() {
                @Override
                public void onResponse(Call<RL_HttpResult> call, Response<RL_HttpResult> response) {
                    RL_HttpResult body = response.body();
                    // Success needs a non-null body whose status equals SUCCEED; a missing body,
                    // as with an error response, falls to the failure toast.
                    if (body != null && "SUCCEED".equals(body.getStatus())) {
                        Toast.makeText(RL_EvaluateActivity.this, "评价成功", Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(RL_EvaluateActivity.this, "请求失败", Toast.LENGTH_LONG).show();
                    }
                    submitText.setClickable(true);
                }

                @Override
                public void onFailure(Call<RL_HttpResult> call, Throwable t) {
                    Toast.makeText(RL_EvaluateActivity.this, "请求失败", Toast.LENGTH_LONG).show();
                    submitText.setClickable(true);
                }
            });
        } else {
            // With photos, each text field is sent as its own form part alongside the image parts
            // in bodyMap.
            MultipartBody.Part noPart = MultipartBody.Part.createFormData("orderNumbers", no);
            MultipartBody.Part fractionSoftPart = MultipartBody.Part.createFormData("appScore", fractionSoft + "");
            MultipartBody.Part fractionCarPart = MultipartBody.Part.createFormData("carScore", fractionCar + "");
            MultipartBody.Part fractionDrivePart = MultipartBody.Part.createFormData("serviceScore", fractionDrive + "");
            MultipartBody.Part aidPart = MultipartBody.Part.createFormData("aid", aid);
            MultipartBody.Part contentPart = MultipartBody.Part.createFormData("content", getContent());

            // The sign is computed from the text-only map even here, so image parts are not part
            // of what is signed.
            String sign = RL_HttpUtils.getSignCheckContentV1(map, "/interfaces/saveMobilityEvaluate", RL_HttpUtils.TM_PASSWORD);
            Map<String, String> headMap = new HashMap<>();
            headMap.put("sign", sign);
            MyRetrofitService retrofitService = HttpRequestClient.getRetrofitHttpClient().create(MyRetrofitService.class);
            Call<RL_HttpResult> call = retrofitService.getTest(sign, noPart, fractionSoftPart, fractionCarPart,
                    fractionDrivePart, aidPart, contentPart, bodyMap);
            call.enqueue(new Callback<RL_HttpResult>() {
                @Override
                public void onResponse(Call<RL_HttpResult> call, Response<RL_HttpResult> response) {
                    RL_HttpResult body = response.body();
                    if (body != null && "SUCCEED".equals(body.getStatus())) {
                        // Deleting the folder only after success keeps the slot files on disk for
                        // a retry if the upload fails.
                        Toast.makeText(RL_EvaluateActivity.this, "成功", Toast.LENGTH_LONG).show();
                        //清空文件夹
                        RL_FileUtil.deleteFolderFile(path);
                        submitText.setClickable(true);
                        finish();
                    } else {
                        Toast.makeText(RL_EvaluateActivity.this, "请求失败!", Toast.LENGTH_LONG).show();
                        submitText.setClickable(true);
                    }
                }

                @Override
                public void onFailure(Call<RL_HttpResult> call, Throwable t) {
                    Toast.makeText(RL_EvaluateActivity.this, "失败", Toast.LENGTH_LONG).show();
                    submitText.setClickable(true);
                }
            });
        }
    }

    /**
     * Appends a comma and the label for each selected tag, in choiceText order, after the typed
     * text; e.g. text "ok" with tags 0 and 2 selected gives "ok," + label 0 + "," + label 2, and
     * empty text with one tag gives a leading comma.
     */
    private String getContent() {
        String content = contentText.getText().toString();
        for (int i = 0; i < choiceText.length; i++) {
            if (choice[i]) {
                content += "," + choiceText[i];
            }
        }
        return content;
    }

    /**
     * Image parts for the current submit; rebuilt on each call to doHttpRequest after being
     * cleared.
     */
    private List<MultipartBody.Part> bodyMap = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rl_activity_evaluate);

        // The folder must exist before any photo is picked, because compress writes into it.
        path = RL_FileUtil.makePath();

        // Status bar color and the light status bar flag need API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            //由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            //设置6.0以上状态栏文字颜色为灰色(即暗色模式)
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Registers click handling; the same ids are later looked up again to keep typed
        // references.
        findViewById(R.id.back_img_btn).setOnClickListener(this);

        findViewById(R.id.high_text).setOnClickListener(this);
        findViewById(R.id.car_text).setOnClickListener(this);
        findViewById(R.id.do_not_text).setOnClickListener(this);
        findViewById(R.id.soft_text).setOnClickListener(this);
        findViewById(R.id.ordinary_text).setOnClickListener(this);
        findViewById(R.id.dirty_text).setOnClickListener(this);

        findViewById(R.id.picture_one_img).setOnClickListener(this);
        findViewById(R.id.picture_two_img).setOnClickListener(this);
        findViewById(R.id.picture_three_img).setOnClickListener(this);
        findViewById(R.id.picture_four_img).setOnClickListener(this);

        findViewById(R.id.pic_delete_one).setOnClickListener(this);
        findViewById(R.id.pic_delete_two).setOnClickListener(this);
        findViewById(R.id.pic_delete_three).setOnClickListener(this);
        findViewById(R.id.pic_delete_four).setOnClickListener(this);

        findViewById(R.id.submit_text_btn).setOnClickListener(this);

        findViewById(R.id.detailed_layout_btn).setOnClickListener(this);

        //图片上传
        rLayoutOne = (RelativeLayout) findViewById(R.id.picture_one_layout);
        rLayoutTwo = (RelativeLayout) findViewById(R.id.picture_two_layout);
        rLayoutThree = (RelativeLayout) findViewById(R.id.picture_three_layout);
        rLayoutFour = (RelativeLayout) findViewById(R.id.picture_four_layout);

        //相机布局上的文字
        pTextOne = (TextView) findViewById(R.id.picture_one_text);
        pTextTwo = (TextView) findViewById(R.id.picture_two_text);
        pTextThree = (TextView) findViewById(R.id.picture_three_text);
        pTextFour = (TextView) findViewById(R.id.picture_four_text);

        //显示图片
        picture1 = (ImageView) findViewById(R.id.picture_one_img);
        picture2 = (ImageView) findViewById(R.id.picture_two_img);
        picture3 = (ImageView) findViewById(R.id.picture_three_img);
        picture4 = (ImageView) findViewById(R.id.picture_four_img);

        pDelImgOne = (ImageView) findViewById(R.id.pic_delete_one);
        pDelImgTwo = (ImageView) findViewById(R.id.pic_delete_two);
        pDelImgThree = (ImageView) findViewById(R.id.pic_delete_three);
        pDelImgFour = (ImageView) findViewById(R.id.pic_delete_four);

        highText = (TextView) findViewById(R.id.high_text);
        carText = (TextView) findViewById(R.id.car_text);
        doNotText = (TextView) findViewById(R.id.do_not_text);
        softText = (TextView) findViewById(R.id.soft_text);
        ordinaryText = (TextView) findViewById(R.id.ordinary_text);
        dirtyText = (TextView) findViewById(R.id.dirty_text);

        submitText = (TextView) findViewById(R.id.submit_text_btn);

        detailed_layout_btn = (RelativeLayout) findViewById(R.id.detailed_layout_btn);
        money_text_id = (TextView) findViewById(R.id.money_text_id);
        rentText = (TextView) findViewById(R.id.rent_address_text);
        returnText = (TextView) findViewById(R.id.return_address_text);

        contentText = (EditText) findViewById(R.id.content_edit_text);

        // The order extra is required: getPayment is called on it right away, so launching without
        // it throws.
        orderEntity = getIntent().getParcelableExtra("rl_ReservationOrder");
        aid = getIntent().getStringExtra("aid");
        money_text_id.setText(String.valueOf(orderEntity.getPayment()));
        rentText.setText(orderEntity.getReservationLocationName());
        returnText.setText(orderEntity.getReturnLocationName());

        // Each rating view starts full at 10 and its listener halves the rate with integer
        // division; e.g. rate 7 gives 3, rate 2 gives 1, and rate 1 gives 0.
        StarRatingView softRating = (StarRatingView) findViewById(R.id.rating_soft);
        softRating.setRate(10);
        softRating.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int rate) {
                if (rate == 2) {
                    fractionSoft = 1;
                } else {
                    fractionSoft = rate / 2;
                }
            }
        });
        StarRatingView carRating = (StarRatingView) findViewById(R.id.rating_car);
        carRating.setRate(10);
        carRating.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int rate) {
                if (rate == 2) {
                    fractionCar = 1;
                } else {
                    fractionCar = rate / 2;
                }
            }
        });
        StarRatingView driveRating = (StarRatingView) findViewById(R.id.rating_drive);
        driveRating.setRate(10);
        driveRating.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int rate) {
                if (rate == 2) {
                    fractionDrive = 1;
                } else {
                    fractionDrive = rate / 2;
                }
            }
        });
        // A long press on a slot that holds a photo reveals the delete icons of all marked slots,
        // not only the pressed one; returning true stops the press from also firing a click.
        findViewById(R.id.picture_one_img).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (pictureAdded[0]) {
                    setPicDeleteImgGone();
                }
                return true;
            }
        });
        findViewById(R.id.picture_two_img).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (pictureAdded[1]) {
                    setPicDeleteImgGone();
                }
                return true;

            }
        });
        findViewById(R.id.picture_three_img).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (pictureAdded[2]) {
                    setPicDeleteImgGone();
                }
                return true;
            }
        });
        findViewById(R.id.picture_four_img).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (pictureAdded[3]) {
                    setPicDeleteImgGone();
                }
                return true;
            }
        });

        // Reports the screen with true on creation; onDestroy sends the same call with false.
        Statistices.APPTRACKER(this, "Evaluate", "2", RL_Constants.getVersionCode(this)+"", aid, "",true);
    }

    /**
     * Shows the delete icon of every slot whose flag is set; slots without a photo keep their icon
     * as it is.
     */
    private void setPicDeleteImgGone() {
        for (int i = 0; i < pictureAdded.length; i++) {
            if (pictureAdded[0] && i == 0) {
                pDelImgOne.setVisibility(View.VISIBLE);
            } else if (pictureAdded[1] && i == 1) {
                pDelImgTwo.setVisibility(View.VISIBLE);
            } else if (pictureAdded[2] && i == 2) {
                pDelImgThree.setVisibility(View.VISIBLE);
            } else if (pictureAdded[3] && i == 3) {
                pDelImgFour.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the delete icon of every slot whose flag is set; called before opening the picker so
     * no icon stays shown during a replacement.
     */
    private void setGone() {
        for (int i = 0; i < pictureAdded.length; i++) {
            if (pictureAdded[0] && i == 0) {
                pDelImgOne.setVisibility(View.GONE);
            } else if (pictureAdded[1] && i == 1) {
                pDelImgTwo.setVisibility(View.GONE);
            } else if (pictureAdded[2] && i == 2) {
                pDelImgThree.setVisibility(View.GONE);
            } else if (pictureAdded[3] && i == 3) {
                pDelImgFour.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Toggles tag i and its styling together, so the blue background always matches choice[i]
     * being true.
     */
    private void changeBg(int i, TextView textView) {
        if (!choice[i]) {
            choice[i] = true;
            textView.setBackgroundResource(R.drawable.evaluate_text_blue_bg);
            textView.setTextColor(ContextCompat.getColor(this, R.color.rl_blue_text));
        } else {
            choice[i] = false;
            textView.setBackgroundResource(R.drawable.evaluate_text_bg);
            textView.setTextColor(ContextCompat.getColor(this, R.color.rl_gray_word));
        }
    }

    /**
     * The checks are separate ifs, not else-ifs, but a view has one id, so at most one branch runs
     * per click.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_img_btn) {
            //清空文件夹
            RL_FileUtil.deleteFolderFile(path);
            finish();
        }
        if (id == R.id.detailed_layout_btn) {
            Intent intent = new Intent(this, DetailsofChargesActivity.class);
            intent.putExtra("data", orderEntity);
            startActivity(intent);
        }
        // The request is not sent here; RL_ShareTip is shown first and doHttpRequest runs only
        // when it invokes its callback.
        if (id == R.id.submit_text_btn) {
            RL_ShareTip shareTip = new RL_ShareTip(this, orderEntity.getNo(), aid);
            shareTip.tipShow();
            shareTip.setTipCallback(new Tip.TipCallback() {
                @Override
                public void tipCallBack(Object from, Integer code) {
                    doHttpRequest(orderEntity.getNo(), aid);
                }
            });
        }
        if (id == R.id.high_text) {
            changeBg(0, highText);
        }
        if (id == R.id.car_text) {
            changeBg(1, carText);
        }
        if (id == R.id.do_not_text) {
            changeBg(2, doNotText);
        }
        if (id == R.id.soft_text) {
            changeBg(3, softText);
        }
        if (id == R.id.ordinary_text) {
            changeBg(4, ordinaryText);
        }
        if (id == R.id.dirty_text) {
            changeBg(5, dirtyText);
        }
        // Tapping a slot, even one that already holds a photo, opens a single-photo picker whose
        // result comes back to onActivityResult under that slot's request code.
        if (id == R.id.picture_one_img) {
            //打开相机
            setGone();
            PhotoPicker.builder()
                    .setPhotoCount(1)
                    .setShowCamera(true)
                    .setShowGif(true)
                    .setPreviewEnabled(false)
                    .start(this, RESULT_ONE);
        }
        if (id == R.id.picture_two_img) {
            setGone();
            PhotoPicker.builder()
                    .setPhotoCount(1)
                    .setShowCamera(true)
                    .setShowGif(true)
                    .setPreviewEnabled(false)
                    .start(this, RESULT_TWO);
        }
        if (id == R.id.picture_three_img) {
            setGone();
            PhotoPicker.builder()
                    .setPhotoCount(1)
                    .setShowCamera(true)
                    .setShowGif(true)
                    .setPreviewEnabled(false)
                    .start(this, RESULT_THREE);
        }
        if (id == R.id.picture_four_img) {
            setGone();
            PhotoPicker.builder()
                    .setPhotoCount(1)
                    .setShowCamera(true)
                    .setShowGif(true)
                    .setPreviewEnabled(false)
                    .start(this, RESULT_FOUR);
        }
        // Deleting a slot clears the flag before removing the file, so a later submit no longer
        // uploads it; the next slot's layout stays visible.
        if (id == R.id.pic_delete_one) {
            pDelImgOne.setVisibility(View.GONE);
            setTextVisible(pTextOne);
            picture1.setImageDrawable(null);
            picture1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pictureAdded[0] = false;

            //清空此文件
            RL_FileUtil.deleteImg(path+File.separator+"picone.png");
        }
        if (id == R.id.pic_delete_two) {
            pDelImgTwo.setVisibility(View.GONE);
            setTextVisible(pTextTwo);
            picture2.setImageDrawable(null);
            picture2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pictureAdded[1] = false;

            //清空此文件
            RL_FileUtil.deleteImg(path+File.separator+"pictwo.png");
        }
        if (id == R.id.pic_delete_three) {
            pDelImgThree.setVisibility(View.GONE);
            setTextVisible(pTextThree);
            picture3.setImageDrawable(null);
            picture3.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pictureAdded[2] = false;

            //清空此文件
            RL_FileUtil.deleteImg(path+File.separator+"picthree.png");
        }
        if (id == R.id.pic_delete_four) {
            pDelImgFour.setVisibility(View.GONE);
            setTextVisible(pTextFour);
            picture4.setImageDrawable(null);
            picture4.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pictureAdded[3] = false;

            //清空此文件
            RL_FileUtil.deleteImg(path+File.separator+"picfour.png");
        }
    }

    private void setTextGone(TextView textView) {
        textView.setVisibility(View.GONE);
    }

    private void setTextVisible(TextView textView) {
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Only RESULT_OK with data is handled; a cancelled picker leaves the slot unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == RESULT_ONE) {
            if (data == null) {
                return;
            }
            ArrayList<String> photos =
                    data.getStringArrayListExtra("SELECTED_PHOTOS");
            // The picker was started with a count of 1, so only the first path is read; the slot
            // flag is set later, in compress, not here.
            picture1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //压缩文件保存到本地
            compress(new File(photos.get(0)), "picone.png", picture1);

            setTextGone(pTextOne);
            // Choosing a photo reveals the next slot's layout, so slots open one by one; slot four
            // has no next slot to reveal.
            rLayoutTwo.setVisibility(View.VISIBLE);
        }
        if (resultCode == RESULT_OK && requestCode == RESULT_TWO) {
            if (data == null) {
                return;
            }
            ArrayList<String> photos =
                    data.getStringArrayListExtra("SELECTED_PHOTOS");
            picture2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //压缩文件保存到本地
            compress(new File(photos.get(0)), "pictwo.png", picture2);

            setTextGone(pTextTwo);
            rLayoutThree.setVisibility(View.VISIBLE);
        }
        if (resultCode == RESULT_OK && requestCode == RESULT_THREE) {
            if (data == null) {
                return;
            }
            ArrayList<String> photos =
                    data.getStringArrayListExtra("SELECTED_PHOTOS");
            picture3.setScaleType(ImageView.ScaleType.CENTER_CROP);

            //压缩文件保存到本地
            compress(new File(photos.get(0)), "picthree.png", picture3);

            setTextGone(pTextThree);
            rLayoutFour.setVisibility(View.VISIBLE);
        }
        if (resultCode == RESULT_OK && requestCode == RESULT_FOUR) {
            if (data == null) {
                return;
            }
            ArrayList<String> photos =
                    data.getStringArrayListExtra("SELECTED_PHOTOS");
            picture4.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //压缩文件保存到本地
            compress(new File(photos.get(0)), "picfour.png", picture4);

            setTextGone(pTextFour);
        }
    }

    /**
     * Compresses the picked file into the working folder, then decodes it and hands the bitmap to
     * RL_FileUtil.saveBitmap under the slot's fixed name, which is the name doHttpRequest later
     * reads.
     */
    private void compress(File file, final String name, final ImageView imgView) {
        // Luban reads the ignoreBy threshold in KB and leaves smaller files uncompressed; its
        // callbacks arrive asynchronously after onActivityResult has returned.
        Luban.with(this).load(file).ignoreBy(100)
                //压缩文件路径
                .setTargetDir(path)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                        Toast.makeText(RL_EvaluateActivity.this, "开始压缩", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(final File file) {
                        //压缩随机名
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        // The compressed file keeps a name chosen by Luban, so re-saving under
                        // name is what doHttpRequest relies on.
                        RL_FileUtil.saveBitmap(bitmap, path, name);
                        // The slot index comes from which ImageView was passed: picture1 gives 0,
                        // picture2 1, picture3 2, and any other view 3.
                        pictureAdded[imgView == picture1 ? 0 : imgView == picture2 ? 1 : imgView == picture3 ? 2 : 3] = true;
                        // 压缩成功后调用，返回压缩后的图片文件
                        imgView.setImageBitmap(bitmap);
                        Toast.makeText(RL_EvaluateActivity.this, "压缩完成", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(RL_EvaluateActivity.this, "没成功", Toast.LENGTH_SHORT).show();
                        // 当压缩过程出现问题时调用
                    }
                }).launch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the onCreate tracking call, passing false to mark that the screen is being
        // destroyed.
        Statistices.APPTRACKER(this, "Evaluate", "2", RL_Constants.getVersionCode(this)+"", aid, "", false);
    }
}
