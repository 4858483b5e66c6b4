/*
 * Lists every image path from MediaStore once in process and gives the list to SelectPhotoAdapter
 * together with the selection limit. The adapter's count callback updates the confirm button as
 * "count of max", and its full callback shows a toast. Confirming copies the adapter's selection
 * into the "selectPhotos" result. The confirm listener reads adapter, which only process creates.
 */
package w.x.alximageloader;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import custom.library.BaseActivity;
import custom.library.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import w.x.R;

/**
 * Album picker: lists the device's images, newest first, and returns the chosen ones. Callers put
 * the int extra "maxselectphotocount" (how many may still be picked) and read the result extra
 * "selectPhotos", an ArrayList of SelectPhotoAdapter.SelectPhotoEntity.
 */
public class SelectPhotoActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private TextView confirm;
    private SelectPhotoAdapter adapter;
    /**
     * 9 is used when the caller gives no limit.
     */
    private int maxCount = 9;

    @Override
    protected int initPageLayoutID() {
        return R.layout.alx_select_photo;
    }

    @Override
    protected void initPageView() {
        ((TextView) findViewById(R.id.titleTv)).setText(R.string.xiangce);
        confirm = (TextView) findViewById(R.id.rightBtn);
        recyclerView = (RecyclerView) findViewById(R.id.asp_recycler_view);
        // Three photos per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.leftRel).setOnClickListener(v -> finish());
        findViewById(R.id.rightRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                // Copied into a new ArrayList so the extra is a serializable snapshot, kept in the
                // order the photos were tapped.
                bundle.putSerializable("selectPhotos", new ArrayList<>(adapter.getSelectPhotos()));
                data.putExtras(bundle);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 9; a limit of 0 makes every tap on an unselected photo report
            // full.
            maxCount = intent.getIntExtra("maxselectphotocount", 9);
        }
        adapter = new SelectPhotoAdapter(this, loadPhotos(), maxCount);
        adapter.setOnSelectChangeListener(new SelectPhotoAdapter.OnSelectChangeListener() {
            @Override
            public void onSelectChange(int count) {
                showCount(count);
            }

            @Override
            public void onSelectFull(int maxCount) {
                ToastUtil.getInstance(SelectPhotoActivity.this).show(getString(R.string.zuiduoxuanze, maxCount));
            }
        });
        recyclerView.setAdapter(adapter);
        // The button starts at 0 before any tap.
        showCount(0);
    }

    private void showCount(int count) {
        confirm.setText(getString(R.string.wancheng_count, count, maxCount));
    }

    private List<SelectPhotoAdapter.SelectPhotoEntity> loadPhotos() {
        List<SelectPhotoAdapter.SelectPhotoEntity> photos = new ArrayList<>();
        // Only the file path column is read, newest first by DATE_ADDED.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            // A null cursor leaves the grid empty.
            return photos;
        }
        try {
            while (cursor.moveToNext()) {
                SelectPhotoAdapter.SelectPhotoEntity entity = new SelectPhotoAdapter.SelectPhotoEntity();
                entity.url = cursor.getString(0);
                // Rows without a path are skipped, so every entity has a non-null url.
                if (entity.url != null) {
                    photos.add(entity);
                }
            }
        } finally {
            // finally closes the cursor even if reading a row throws.
            cursor.close();
        }
        return photos;
    }
}
