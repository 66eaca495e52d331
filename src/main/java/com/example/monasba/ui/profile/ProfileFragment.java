/*
 * Profile screen that shows the logged-in user's name and avatar and wires four text rows to
 * share, contact, about and logout actions. Name and avatar are filled by observing the LiveData
 * that ProfileViewModel returns for the stored token. When no user is logged in, LoginActivity is
 * started instead, but the click listeners below are still set in both cases.
 */
package com.example.monasba.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.example.monasba.LoadingDialog;
import com.example.monasba.R;
import com.example.monasba.SharedPref;
import com.example.monasba.model.User;
import com.example.monasba.ui.activity.AboutUs;
import com.example.monasba.ui.activity.ContactUs;
import com.example.monasba.ui.activity.LoginActivity;

import java.util.List;

public class ProfileFragment extends Fragment {
    TextView name ;
    ImageView avatar ;
    TextView contact, aboutUs, logout, share ;
    private List<User> userList ;
    private ProfileViewModel profileViewModel;
    LoadingDialog loadingDialog ;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.profile_fragment, container, false);

        loadingDialog = new LoadingDialog(getActivity());

        name = root.findViewById(R.id.textView);
        contact = root.findViewById(R.id.tvContactUs);
        aboutUs = root.findViewById(R.id.tvAboutUs);
        logout = root.findViewById(R.id.tvExit);
        share = root.findViewById(R.id.tvShareApp);
        avatar = root.findViewById(R.id.civProfile);

        // Scoped to the host activity, so other fragments asking the same provider for
        // ProfileViewModel get this same instance.
        profileViewModel =new ViewModelProvider(requireActivity()).get(ProfileViewModel.class);



        // load Data
        if (SharedPref.getInstance(getContext()).isLoggedIn()) {

            SharedPreferences sharedPreferences = SharedPref.mCtx.getSharedPreferences("larntech", Context.MODE_PRIVATE);
            // When no token is stored, the literal default string is sent as the token.
            String token = sharedPreferences.getString("token", "token");
            profileViewModel.getUsers(token).observe(getViewLifecycleOwner(), new Observer<User>() {
                @Override
                public void onChanged(User user) {
                    // The emitted user and its information object must be non-null, or these calls
                    // throw.
                    name.setText(user.getInformation().getName());
                    // The stored avatar value is appended to a fixed storage base to form the
                    // image location, which Glide loads into the avatar view.
                    Glide.with(getContext()).load("https://media.example/public/storage/" + user.getInformation().getAvatar()).into(avatar);
                }
            });
        }else {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
        }
        // end load Data

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception while building the intent or starting the chooser is caught and
                // ignored, so a tap cannot crash the screen.
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    String shareMessage= "\nLet me recommend you this application\n\n";
                    // The message is the greeting line followed by a store link ending in the
                    // package identifier, then two line breaks.
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "YOUR_PACKAGE_NAME" +"\n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    // Wrapping in a chooser asks the user to pick the target app each time.
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch(Exception e) {
                }
            }
        });
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ContactUs.class);
                startActivity(intent);
            }
        });
        aboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), AboutUs.class);
                startActivity(intent);
            }
        });
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout is left entirely to SharedPref; this listener itself neither navigates
                // nor touches the displayed data.
                SharedPref.getInstance(getContext()).logout();
            }
        });


        return root;
    }
}
