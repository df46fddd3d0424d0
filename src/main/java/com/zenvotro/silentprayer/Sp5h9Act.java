package com.zenvotro.silentprayer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

public class Sp5h9Act extends AppCompatActivity {
	
	private String text="";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.content_splash);
		
		
		
		
			     
		    // After 300 ms the main screen starts and this one finishes, so Back never returns to
		    // the splash.
		    new Handler().postDelayed(new Runnable(){
		     
		     /*
		     * Exibindo splash com um timer.
		     */
		 
		    @Override
		     public void run() {
		             // Esse método será executado sempre que o timer acontecer
		    	
		           Intent i = new Intent(Sp5h9Act.this,Mn2u14Act.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		           startActivity(i);
		            // Fecha essa activity
		           finish();
		     };
		    }, 300); // 300 ms
	}
	
	
	
	
}
