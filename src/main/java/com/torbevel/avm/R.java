package com.torbevel.avm;

public final class R {

    public static final class drawable {
        public static final int ic_launcher = 2130837612;
    }

    public static final class id {
        public static final int dialog_act_progress_text_view = 2131492993;
    }

    public static final class layout {
        public static final int dialog_act_progress = 2130903073;
    }

    public static final class string {
        public static final int app_name = 2131099715;
        public static final int service_connection_timeout = 2131099798;
        public static final int service_http_port = 2131099799;
        public static final int service_https_port = 2131099800;
        public static final int service_socket_timeout = 2131099801;
        public static final int msg_loading = 2131099770;
        public static final int msg_attention_header = 2131099756;
        public static final int msg_numeric_validator = 2131099772;
        public static final int msg_numeric_space_validator = 2131099771;
        public static final int msg_word_space_validator = 2131099780;
        public static final int msg_word_validator = 2131099781;
        public static final int msg_word_numeric_validator = 2131099779;
        public static final int msg_word_numeric_space_validator = 2131099778;
        public static final int msg_latin_word_validator = 2131099769;
        public static final int msg_compare_validator = 2131099757;
        public static final int msg_email_validator = 2131099760;
        public static final int msg_password_validator = 2131099774;
        public static final int msg_count_validator = 2131099759;
        public static final int msg_empty_validator = 2131099761;
        public static final int msg_error = 2131099762;
        public static final int msg_error_connection = 2131099763;
        public static final int msg_sorry = 2131099776;
        public static final int msg_error_operation = 2131099766;
        public static final int msg_sorry_header = 2131099777;
        public static final int msg_invalid_input_header = 2131099768;
        public static final int msg_error_validating_data = 2131099767;
        public static final int msg_error_gps = 2131099764;
        public static final int msg_error_location_services = 2131099765;
        public static final int msg_oops_header = 2131099773;
        public static final int msg_count_more_validator = 2131099758;
        public static final int msg_share_header = 2131099775;
    }
}
