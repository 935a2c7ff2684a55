/*
 * Settings rows are looked up on the host activity in onActivityCreated, and each row gets its own
 * click listener. Four rows build an AlertDialog from a custom layout and keep it in the shared
 * dialog field. The buttons inside each dialog are found on the inflated layout and dismiss
 * through that field. Two rows go through toYonghu and toYinsi, which start an agreement activity
 * with a title extra. One row finishes the activity, and the account dialog's confirm button
 * starts the login activity.
 */
package com.solviren.pingtai.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solviren.pingtai.MainActivity_login11;
import com.solviren.pingtai.MainActivity_xieyi;
import com.solviren.pingtai.MainActivity_xieyi11;
import com.solviren.pingtai.R;
import com.solviren.pingtai.Window;

/**
 * Settings screen. Each row opens a custom AlertDialog, opens an agreement screen,
 * starts the login screen from a dialog, or finishes the hosting activity.
 */
public class fragment_taba5 extends Fragment {
    private TextView tv_bscj;
    private TextView tv_zx7;
    private TextView tv_yj;
    private TextView tv_8;
    private TextView tv_hc11;
    private TextView tv_xy;
    private TextView tv_ys11;
    private TextView tv_tc11;
    public TextView bt_yjok;
    public TextView btn_quxiao1;
    public TextView btn_queren1;
    public TextView bt_qr;
    public TextView btn_qx;
    public ImageView bt_qr11;
    /**
     * Shared by every dialog row. Each click overwrites it, and the button listeners read the
     * field when clicked, so they dismiss the most recently created dialog.
     */
    AlertDialog dialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent; the fragment manager attaches the returned view.
        View rootView = inflater.inflate(R.layout.fragment_taba5,null);
        Window.touming(getActivity());
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle saveInstanceState) {
        super.onActivityCreated(saveInstanceState);
        // Every row view is found on the activity, so these ids must exist in the activity's
        // hierarchy once this fragment's view is attached.
        tv_bscj= getActivity().findViewById(R.id.tv_bscj);
        tv_zx7= getActivity().findViewById(R.id.tv_zx7);
        tv_yj= getActivity().findViewById(R.id.tv_yj);
        tv_8= getActivity().findViewById(R.id.tv_8);
        tv_hc11= getActivity().findViewById(R.id.tv_hc11);
        tv_xy= getActivity().findViewById(R.id.tv_xy);
        tv_ys11= getActivity().findViewById(R.id.tv_ys11);
        tv_tc11= getActivity().findViewById(R.id.tv_tc11);
        tv_bscj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
                LayoutInflater inflater=getActivity().getLayoutInflater();
                View layout=inflater.inflate(R.layout.item_bscj,null);
                // The builder is only used to create the dialog. The custom layout is set on the
                // dialog itself before show.
                dialog=builder.create();
                dialog.setView(layout);
                // Dialog buttons are looked up on the inflated layout, because the dialog's views
                // are not part of the activity hierarchy.
                bt_qr11=layout.findViewById(R.id.bt_qr11);
                bt_qr11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // The toast uses the activity context, so it still shows after the dialog
                        // is gone.
                        Toast.makeText(getActivity(),"已确认",Toast.LENGTH_SHORT).show();
                    }
                });
                dialog.show();
            }
        });
        tv_yj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
                LayoutInflater inflater=getActivity().getLayoutInflater();
                // A new layout and dialog are made on every click, so the views found below never
                // carry state from an earlier opening.
                View layout=inflater.inflate(R.layout.item_yjfk,null);
                dialog=builder.create();
                dialog.setView(layout);
                bt_yjok=layout.findViewById(R.id.bt_yjok);
               bt_yjok.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                      dialog.dismiss();
                       Toast.makeText(getActivity(),"已反馈",Toast.LENGTH_SHORT).show();
                   }
               });
                dialog.show();
            }
        });
        tv_tc11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the hosting activity, which also removes this fragment.
                getActivity().finish();
            }
        });
        tv_ys11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // This opens the privacy policy.
                 toYinsi();
            }
        });
        tv_xy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              toYonghu();
            }
        });

        tv_hc11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
                LayoutInflater inflater=getActivity().getLayoutInflater();
                View layout=inflater.inflate(R.layout.item_hc,null);
                dialog=builder.create();
                dialog.setView(layout);
                // These casts require btn_quxiao11 and btn_queren11 to be Buttons in item_hc, or a
                // ClassCastException is thrown. The values are then stored in TextView fields,
                // which works because Button extends TextView.
                btn_quxiao1=(Button)layout.findViewById(R.id.btn_quxiao11);
                btn_queren1=(Button)layout.findViewById(R.id.btn_queren11);
                btn_quxiao1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Toast.makeText(getActivity(),"取消",Toast.LENGTH_SHORT).show();
                    }
                });
                btn_queren1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Confirming dismisses the dialog and shows a toast, and nothing else runs
                        // in this handler.
                        Toast.makeText(getActivity(),"已清理",Toast.LENGTH_SHORT).show();

                    }
                });
                dialog.show();
            }
        });
        tv_zx7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
                LayoutInflater inflater=getActivity().getLayoutInflater();
                View layout=inflater.inflate(R.layout.item_zxzh,null);
                dialog=builder.create();
                dialog.setView(layout);
                // The field btn_qx holds the view with id bt_qx.
                btn_qx=layout.findViewById(R.id.bt_qx);
                bt_qr=layout.findViewById(R.id.bt_qr);
                btn_qx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Toast.makeText(getActivity(),"已取消",Toast.LENGTH_SHORT).show();
                    }
                });
                bt_qr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starts the login activity on top of the current one. This handler
                        // neither dismisses the dialog nor finishes the activity.
                        startActivity(new Intent(getActivity(),MainActivity_login11.class));
                    }
                });
                dialog.show();
            }
        });
        tv_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
                LayoutInflater inflater=getActivity().getLayoutInflater();
                // This dialog's layout gets no button listeners, so it closes only through the
                // dialog's default cancel behaviour, such as the back key.
                View layout=inflater.inflate(R.layout.item_gy,null);
                dialog=builder.create();
                dialog.setView(layout);
                dialog.show();

            }
        });
    }

    /**
     * The user agreement is MainActivity_xieyi11 and the privacy policy MainActivity_xieyi.
     */
    public void toYonghu(){
        // The title extra is passed to MainActivity_xieyi11 under the key "title".
        Intent intent=new Intent(getActivity(), MainActivity_xieyi11.class).putExtra("title","用户协议");
        startActivity(intent);
    }
    public void toYinsi(){
        // Uses the same "title" extra key as toYonghu.
        Intent intent=new Intent(getActivity(), MainActivity_xieyi.class).putExtra("title","隐私政策");
        startActivity(intent);
    }
}
