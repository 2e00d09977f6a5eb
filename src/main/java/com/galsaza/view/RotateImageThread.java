/*
 * Thread holding a RotateImageView reference; its run method has an empty body.
 */
package com.galsaza.view;

final class RotateImageThread extends Thread
{

    final RotateImageView view;

    RotateImageThread(RotateImageView rotateimageview)
    {
        view = rotateimageview;
    }

    public final void run()
    {
    }
}
