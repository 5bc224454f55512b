package com.rallalio.hebrew.bean;

import com.rallalio.mylibrary.bean.LoginResponse;

/**
 * mobile-login's answer, the same token and name as every other login.
 */
public class PhoneLoginResponse extends LoginResponse {
}
