/*
 * Lets the user pick a video for an advert, previews a frame of it, takes an optional link and
 * uploads the video, then hands the result to CompleteActivityActivity. process sets up the upload
 * helper, creates tempList, reads the SolrAdvert from the extra solrActivity, and adapts the
 * hints, tips and visible areas to the first platform code. Picking a video clears tempList and
 * adds a DictBean holding the file and the path of a saved frame. Submit checks the link for codes
 * A2 and A3 and requires a non-empty list, then starts one upload per entry. uploadSuccess passes
 * the uploaded video, the link and the advert code to the next screen and finishes.
 */
package w.x.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garmerio.library.media.enumtype.DVMediaType;
import com.garmerio.library.media.listener.OnSelectMediaListener;

import custom.library.BaseActivity;
import custom.library.tools.LogPrinter;
import custom.library.tools.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import w.x.R;
import w.x.bean.DictBean;
import w.x.bean.SolrAdvert;
import w.x.hepler.UploadFileToAliyunNetHelper;
import w.x.tools.ImageCut;
import w.x.tools.Tools;

/**
 * Implements HandlerAliyunSuccess so the helper built in process can report finished uploads back
 * here through uploadSuccess.
 */
public class UploadVideoActivity extends BaseActivity implements UploadFileToAliyunNetHelper.HandlerAliyunSuccess {

	/**
	 * 按钮
	 */
	private TextView uploadResult;

	/**
	 * 需要上传的视频
	 */
	private List<DictBean> tempList;

	/**
	 * 上传
	 */
	private UploadFileToAliyunNetHelper uploadFileToAliyunNetHelper;
	private LinearLayout linkLayout;
	private LinearLayout imageTipLayout;
	private ImageView add1;
	private EditText editText;
	private TextView tips;
	private TextView tip;
	private ImageView pic;
	private TextView tipTitle;

	// 当前活动
	private SolrAdvert solrAdvert;

	/**
	 * 图片
	 */
	private ImageCut imgCur;
	private String url;

	@Override
	protected int initPageLayoutID() {
		return R.layout.upload_video_result;
	}

	@Override
	protected void initPageView() {
		((TextView) this.findViewById(R.id.titleTv)).setText(getString(R.string.shangchuanjieguo));
		uploadResult = this.findViewById(R.id.uvr_result);
		add1 = this.findViewById(R.id.uvr_image_add1);
		editText = this.findViewById(R.id.uvr_link);
		tips = this.findViewById(R.id.uvr_tips);
		tipTitle = this.findViewById(R.id.uvr_pic_tip_title);
		tip = this.findViewById(R.id.uvr_pic_tip);
		pic = this.findViewById(R.id.uvr_pic);
		linkLayout = this.findViewById(R.id.uvr_link_layout);
		imageTipLayout = this.findViewById(R.id.uvr_image_and_tip_layout);
	}

	@Override
	protected void initPageViewListener() {
		this.findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		add1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Cleared before the picker opens, so a cancelled or rejected pick leaves no
				// earlier video for submit to upload.
				tempList.clear();

				Tools.openPhotoAlbum(UploadVideoActivity.this, false, 1, 1, DVMediaType.VIDEO, new OnSelectMediaListener() {
					@Override
					public void onSelectMedia(List<String> paths) {
						for (String path : paths) {
							LogPrinter.debugError("onSelectMedia videoPath == "+path);
							File fileVideo = new File(path);
							LogPrinter.debugError("fileVideo.getPath() == "+fileVideo.getPath());
							if (fileVideo.exists()) {

								// 文件大小超过100M
								if (fileVideo.length() > 100 * 1024 * 1024){
									// The limit is 100 * 1024 * 1024 = 104,857,600 bytes. A larger
									// file returns from the whole callback, so later paths are
									// skipped and nothing is added for this one.
									ToastUtil.getInstance(UploadVideoActivity.this).show("文件大于100M");
									return;
								}
								DictBean tempBean = new DictBean();
								tempBean.file = fileVideo;
								tempBean.key = "";
								MediaMetadataRetriever retriever = new MediaMetadataRetriever();
								if (fileVideo.exists()) {
									retriever.setDataSource(fileVideo.getAbsolutePath());
									// getFrameAtTime() with no argument takes a representative
									// frame. That frame is saved by Tools.getFile and its path is
									// kept in value; only a video that yields a frame is added to
									// tempList.
									Bitmap bitmap = retriever.getFrameAtTime();
									if (bitmap != null) {
										String coverImagePath = Tools.getFile(bitmap).getAbsolutePath();
										tempBean.value = coverImagePath;
										tempList.add(tempBean);
										add1.setImageBitmap(bitmap);
										Toast.makeText(UploadVideoActivity.this, "获取视频缩略图成功", Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(UploadVideoActivity.this, "获取视频缩略图失败", Toast.LENGTH_SHORT).show();
									}
								} else {
									Toast.makeText(UploadVideoActivity.this, "文件不存在", Toast.LENGTH_SHORT).show();
								}
								// Runs for both outcomes of the frame step, so the retriever is
								// released whether or not a frame was found.
								Tools.releaseRetriever(retriever);
							} else {
								// A missing path ends the loop, so paths after it are not checked.
								return;
							}
						}
					}
				});
			}
		});

		// 提交
		uploadResult.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// 微博和小红书必须填写链接
				String link = editText.getText().toString().trim();
				// Only codes A2 and A3 require a link, and each has its own message. get(0)
				// requires the advert to carry at least one platform.
				if(("A2".equals(solrAdvert.getPlatforms().get(0).getCode()) ||
						"A3".equals(solrAdvert.getPlatforms().get(0).getCode())) &&
						TextUtils.isEmpty(link)){
					if("A2".equals(solrAdvert.getPlatforms().get(0).getCode())) {
						ToastUtil.getInstance(UploadVideoActivity.this).show(getString(R.string.qingfuzhiweiboduiydetougaodelianjie));
						return;
					}else if("A3".equals(solrAdvert.getPlatforms().get(0).getCode())){
						ToastUtil.getInstance(UploadVideoActivity.this).show(getString(R.string.qingfuzhixiaohongshuduiyingtougaodelianjie));
						return;
					}
				}

				// 视频
				if(tempList.size() == 0){
					// Reached when no video made it into tempList: none was picked, it was too
					// large, or no frame could be read.
					ToastUtil.getInstance(UploadVideoActivity.this).show(getString(R.string.shipingbunengweikong));
					return;
				}


				// The loading dialog stays up until uploadSuccess dismisses it. No other code here
				// dismisses it.
				showLoadingDialogNoHide(getString(R.string.uploading_wait));

				// 逐个上传所选视频
				for (int i = 0; i < tempList.size(); i ++){
					// Only the video file path is passed to startUpload; the frame path kept in
					// value is not passed here.
					uploadFileToAliyunNetHelper.startUpload(tempList.get(i).file.getPath());
				}

			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// 阿里云上传初始化
		uploadFileToAliyunNetHelper = new UploadFileToAliyunNetHelper(this);
		// The upload client is set up here, before any tap on submit can reach startUpload.
		uploadFileToAliyunNetHelper.initOssClient(1);

		//初始化temlist1
		tempList = new ArrayList<>();
		imgCur = new ImageCut();
		Intent intent = getIntent();
		if(null == intent) return;
		solrAdvert = (SolrAdvert) intent.getSerializableExtra("solrActivity");

		// Only the first platform's code drives the layout. A1 hides the link and tip areas. A2,
		// A3 and A4 set their own hint, tips, title and example image and show the tip area. Any
		// other code leaves the layout as inflated.
		switch (solrAdvert.getPlatforms().get(0).getCode()){
			case "A1": // 微信
				linkLayout.setVisibility(View.GONE);
				imageTipLayout.setVisibility(View.GONE);
				tips.setText(getString(R.string.douyingzhizhiyaoqiu));
				break;
			case "A2": // 微博
				editText.setHint(getString(R.string.fuzhiweiboduiyingtougaodelianjie));
				tips.setText(getString(R.string.zhizhiyaoqiuweibo));

				tipTitle.setText(getString(R.string.ruhefuzhiweibotougaolianjie));
				tip.setText(getString(R.string.dianjibijiyoushangjiaofenxianganniu));

				pic.setImageResource(R.drawable.wx179_03);

				imageTipLayout.setVisibility(View.VISIBLE);
				break;
			case "A3": // 小红书

				editText.setHint(getString(R.string.fuzhixiaohongshuduiyingtougaodelianjie));
				tips.setText(getString(R.string.zhizhiyaoqiu));

				tipTitle.setText(getString(R.string.ruhefuzhixiaohongshutougaolianjie));
				tip.setText(getString(R.string.dianjibijiyoushangjiaofenxianganniu));

				pic.setImageResource(R.drawable.wx140_03);

				imageTipLayout.setVisibility(View.VISIBLE);
				break;
			case "A4"://抖音

				editText.setHint(getString(R.string.fuzhidouyingduiyingtougaodelianjie));
				tips.setText(getString(R.string.douyingzhizhiyaoqiu));

				tipTitle.setText(getString(R.string.ruhefuzhidouyingtougaolianjie));
				tip.setText(getString(R.string.youxiafang));

				pic.setImageResource(R.drawable.wx140_04);

				imageTipLayout.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

	/**
	 * 视频上传成功回调
	 * @param video
	 * @param cover
	 */
	@Override
	public void uploadSuccess(String video, String cover) {

		dismissLoadingDialog();
		// The link extra may be empty for codes that do not require one; advertCode carries the
		// code string rather than the whole SolrAdvert.
		Intent intent = new Intent();
		intent.setClass(UploadVideoActivity.this, CompleteActivityActivity.class);
		intent.putExtra("video", video);
		intent.putExtra("link", editText.getText().toString().trim());
		intent.putExtra("advertCode", solrAdvert.getAdvertCode());
		startActivity(intent);
		finish();
	}

	/**
	 * Required by HandlerAliyunSuccess; this screen takes no action on it.
	 */
	@Override
	public void downLoadSuccess(String imageUrl) {
	}
}
