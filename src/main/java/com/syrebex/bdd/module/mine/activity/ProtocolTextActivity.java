/*
 * Displays the full agreement or privacy text read from an asset file. initView reads the "type"
 * extra set by ProtocolActivity's spans. It picks agreement.txt for 1 and privacy_terms.txt for
 * any other value, then shows the result of readFilesAssets in textProtocol.
 */
package com.syrebex.bdd.module.mine.activity;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.syrebex.bdd.R;
import com.syrebex.bdd.base.BasicActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ProtocolTextActivity extends BasicActivity {

    private int type;
    private String mFileContent;


    @BindView(R.id.text_protocol)
    TextView textProtocol;


    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_protocol_text);
    }

    @Override
    public void initView() {
        super.initView();
        // A missing extra defaults to 0, which also selects privacy_terms.txt.
        type =getIntent().getIntExtra("type",0);
        mFileContent = readFilesAssets(this, type==1?"agreement.txt":"privacy_terms.txt");
        textProtocol.setText(mFileContent);
    }

    /**
     * Decodes the asset as UTF-8 line by line and appends "\n" after every line, so "a\r\nb" comes
     * back as "a\nb\n" with a trailing newline. Any IOException, such as an asset name that does
     * not exist, is printed and yields an empty string, so the screen shows blank text instead of
     * failing.
     */
    public static String readFilesAssets(Context mContext, String fileName) {
        AssetManager assetManager = mContext.getResources().getAssets();
        StringBuilder stringBuilder = new StringBuilder();
        InputStreamReader inputStreamReader =null;
        BufferedReader bufferedReader =null;
        InputStream inputStream =null;
        try {
            inputStream=assetManager.open(fileName);
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;//分行读取，并且加上换行
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line + "\n");
            }
            //关闭流
            bufferedReader.close();
            inputStreamReader.close();
            inputStream.close();
            return stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }


}
