/*
 * Shows a list of image URLs in a full-screen black Dialog. setUrls stores a copy of the list and
 * the start page; create then builds one Glide-loaded ImageView per URL in a ViewPager, with a
 * counter on top that follows the page. Tapping an image dismisses the dialog. A long press offers
 * a save item, which fetches the file through ImageDownloader on a new thread, copies it into the
 * app's pictures folder and reports the outcome with a toast on the UI thread. setUrls must come
 * before create, which reads mUrls and mPosition once.
 */
package com.dorteto.where.utils.photolook;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 全屏图片查看器：左右滑动浏览，点击关闭，长按保存图片
 */
public class CompleteImageView {

    private Activity mActivity;
    private ImageDownloader mDownloader;
    private List<String> mUrls = new ArrayList<>();
    private int mPosition;
    private Dialog mDialog;
    private TextView tvIndex;

    public CompleteImageView(Activity activity, ImageDownloader downloader) {
        this.mActivity = activity;
        this.mDownloader = downloader;
    }

    /**
     * @param urls     图片地址
     * @param position 先显示第几张（从 0 开始）
     */
    public void setUrls(List<String> urls, int position) {
        // The list is copied, so later changes to the caller's list do not reach an open viewer;
        // null leaves it empty.
        mUrls.clear();
        if (urls != null) {
            mUrls.addAll(urls);
        }
        // Not checked here; create ignores an out-of-range value and shows the first page.
        mPosition = position;
    }

    /**
     * 创建并显示图片查看器
     */
    public void create() {
        // Assigned before the listeners and MyPagerAdapter below, which refer to this dialog.
        mDialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(mActivity);
        root.setBackgroundColor(Color.BLACK);

        List<View> views = new ArrayList<>();
        // url is final so that each long-press listener captures its own page's address.
        for (final String url : mUrls) {
            ImageView imageView = new ImageView(mActivity);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide loads asynchronously and tied to the activity; the view is empty until the
            // image arrives.
            Glide.with(mActivity).load(url).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showSaveDialog(url);
                    // Consuming the long press stops the tap listener from also firing and closing
                    // the viewer.
                    return true;
                }
            });
            views.add(imageView);
        }

        ViewPager viewPager = new ViewPager(mActivity);
        viewPager.setAdapter(new MyPagerAdapter(views, mDialog));
        root.addView(viewPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        tvIndex = new TextView(mActivity);
        tvIndex.setTextColor(Color.WHITE);
        tvIndex.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // The counter sits 30 dp below the top, converted to pixels.
        indexParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                mActivity.getResources().getDisplayMetrics());
        root.addView(tvIndex, indexParams);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        if (mPosition >= 0 && mPosition < views.size()) {
            viewPager.setCurrentItem(mPosition);
        }
        // Called directly as well, so the counter is set even when no page-change event fires,
        // e.g. when starting on page 0; index 2 of 5 URLs shows 3/5.
        showIndex(viewPager.getCurrentItem());

        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        // Stretches the dialog's window to the full screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mDialog.show();
    }

    private void showIndex(int position) {
        tvIndex.setText((position + 1) + "/" + mUrls.size());
    }

    private void showSaveDialog(final String url) {
        new AlertDialog.Builder(mActivity)
                .setItems(new String[]{"保存图片"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        savePicture(url);
                    }
                })
                .show();
    }

    /**
     * 下载在子线程里进行，保存到应用的图片目录
     */
    private void savePicture(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The download and the file copy run on this new thread, off the UI thread; a null
                // download counts as a failure.
                File source = mDownloader.downLoad(url, mActivity);
                final File target = source == null ? null : copyToPictures(source);
                // Toasts must be shown from the UI thread, so the result is posted back.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (target != null) {
                            Toast.makeText(mActivity, "图片已保存至" + target.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mActivity, "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    private File copyToPictures(File source) {
        // getExternalFilesDir returns null when shared storage is unavailable; internal app
        // storage is used then.
        File dir = mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = mActivity.getFilesDir();
        }
        // exists is checked first because mkdirs returns false for a folder that is already there.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // Names differ per millisecond; the .jpg suffix is fixed whatever format was downloaded.
        File target = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            // Copies in 8 KB chunks until read returns -1 at end of file.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The finally block still closes both streams before this value reaches the caller.
            return target;
        } catch (Exception e) {
            // Any failure to open or copy yields null, which the caller shows as a failed save.
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
