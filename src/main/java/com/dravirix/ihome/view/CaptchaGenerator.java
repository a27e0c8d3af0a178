/*
 * Draws a numeric captcha as a bitmap and remembers the digits it drew. createBitmap picks a fresh
 * random digit string and stores it in code. It then draws each digit with its own random colour,
 * bold flag and skew, at a cursor that advances by a random step. Random coloured lines are drawn
 * last, over the digits. getCode returns the string from the latest createBitmap, so callers read
 * it after drawing. getInstance hands every caller one shared instance, so they share that code
 * field too.
 */
package com.dravirix.ihome.view;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class CaptchaGenerator {

    private static CaptchaGenerator instance;

    private static final char[] DIGITS = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9'
    };

    /**
     * 验证码图片的宽度
     */
    private int width = 100;

    /**
     * 验证码图片的高度
     */
    private int height = 40;

    private int charSpacingBase = 10;
    private int charSpacingRange = 15;

    private int cursorX;

    private int baseY = 15;
    private int yRange = 10;
    private int cursorY;

    private int codeLength = 4;

    private int noiseLineCount = 5;

    private int textSize = 20;

    private Random random = new Random();

    private String code;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static CaptchaGenerator getInstance() {
        if (instance == null) {
            instance = new CaptchaGenerator();
        }
        return instance;
    }

    /**
     * 绘制干扰线
     *
     * @param canvas 画布
     * @param paint 画笔
     */
    private void drawNoiseLine(Canvas canvas, Paint paint) {
        int color = randomColor();
        int startX = random.nextInt(width);
        int startY = random.nextInt(height);
        int endX = random.nextInt(width);
        int endY = random.nextInt(height);
        paint.setStrokeWidth(1);
        paint.setColor(color);
        canvas.drawLine(startX, startY, endX, endY, paint);
    }

    /**
     * 随机风格
     *
     * @param paint 画笔
     */
    private void applyRandomStyle(Paint paint) {
        paint.setColor(randomColor());

        // 设置粗体
        boolean isFakeBoldText = random.nextBoolean();
        paint.setFakeBoldText(isFakeBoldText);

        // 斜体
        float skew = random.nextInt(11) / 10;
        // The direction flag picks whether the text leans one way or the other.
        boolean direction = random.nextBoolean();
        paint.setTextSkewX(direction ? skew : -skew);
    }

    private String generateCode() {
        StringBuilder codeBuilder = new StringBuilder();
        // Each of the codeLength positions draws independently from the ten digits, so repeats
        // such as 0707 can occur.
        int dLength = DIGITS.length;

        for (int i = 0; i < codeLength; i++) {
            codeBuilder.append(DIGITS[random.nextInt(dLength)]);
        }
        return codeBuilder.toString();
    }

    private int randomColor() {
        return randomColorScaled(1);
    }

    /**
     * Each channel is drawn from 0..255 and then divided by scale, so scale 1 gives the full range
     * and larger scales give darker colours.
     */
    private int randomColorScaled(int scale) {
        return Color.rgb(random.nextInt(256) / scale, random.nextInt(256) / scale,
            random.nextInt(256) / scale);
    }

    private void advanceCursor() {
        // Each step adds 10..24 px, so with four digits the first starts at x 10..24 and the last
        // at x 40..96. The baseline y is 15..24.
        cursorX += charSpacingBase + random.nextInt(charSpacingRange);
        cursorY = baseY + random.nextInt(yRange);
    }

    /**
     * 生成验证码图片
     */
    public Bitmap createBitmap() {
        // Resets the cursor so each bitmap starts its digits at the left; without this, repeated
        // calls would push digits further right each time.
        cursorX = 0;

        Bitmap bp = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        Canvas canvas = new Canvas(bp);

        // Replaces the stored code before drawing, so getCode matches the image just returned.
        code = generateCode();

        canvas.drawColor(Color.WHITE);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);

        for (int i = 0; i < code.length(); i++) {
            applyRandomStyle(paint);
            advanceCursor();
            canvas.drawText("" + code.charAt(i), cursorX, cursorY, paint);
        }

        for (int i = 0; i < noiseLineCount; i++) {
            // The noise lines reuse the text paint after the loop, so they are drawn on top of the
            // digits.
            drawNoiseLine(canvas, paint);
        }

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return bp;
    }

    /**
     * Returns the digits of the most recent createBitmap, or null before the first call.
     */
    public String getCode() {
        return code;
    }
}
