/*
 * Three query outcomes; only the again hook passes data, an image id and a times count.
 */
package app.loan.callback;

public interface FaceComparisonQueryCallback {

    void queryFaceComparisonByImgIdAgain(String imgId,int times);

    void queryFaceComparisonByImgIdFail();

    void queryFaceComparisonByImgIdPass();
}
