package bidi.aplikasi.bkkita;

public final class R {
  private R() {}

  public static final class color {
    public static int black = 0x7f050021;
    public static int btn_primary = 0x7f050028;
    public static int btn_primary_pressed = 0x7f050029;
    public static int color_durasi = 0x7f050035;
    public static int color_metode = 0x7f050036;
    public static int grey = 0x7f050070;
    public static int grey2 = 0x7f050071;
    public static int ic_launcher_background = 0x7f050074;
    public static int neutral_600 = 0x7f050303;
    public static int neutral_800 = 0x7f050304;
    public static int primary = 0x7f050307;
    public static int primary_900 = 0x7f050308;
    public static int trans = 0x7f05031f;
    public static int white = 0x7f050322;

    private color() {}
  }

  public static final class dimen {
    public static int margin_large = 0x7f060221;
    public static int margin_normal = 0x7f060222;
    public static int margin_small = 0x7f060223;

    private dimen() {}
  }

  public static final class drawable {
    public static int bg_edittext = 0x7f07007a;
    public static int bg_image = 0x7f07007b;
    public static int bg_img = 0x7f07007c;
    public static int bg_line = 0x7f07007d;
    public static int bg_top = 0x7f07007e;
    public static int btn_background = 0x7f07007f;
    public static int btn_background2 = 0x7f070080;
    public static int button_normal = 0x7f070089;
    public static int button_normal2 = 0x7f07008a;
    public static int button_pressed = 0x7f07008b;
    public static int ic_launcher_background = 0x7f0700b0;
    public static int ic_launcher_foreground = 0x7f0700b1;
    public static int icon_back = 0x7f0700ba;
    public static int icon_layanan_akademik = 0x7f0700bb;
    public static int icon_layanan_karir = 0x7f0700bc;
    public static int icon_layanan_pribadi = 0x7f0700bd;
    public static int icon_layanan_sosial = 0x7f0700be;
    public static int icon_metode = 0x7f0700bf;
    public static int img = 0x7f0700c0;
    public static int img1 = 0x7f0700c1;
    public static int img2 = 0x7f0700c2;
    public static int img3 = 0x7f0700c3;
    public static int img_1 = 0x7f0700c4;
    public static int img_2 = 0x7f0700c5;
    public static int img_book = 0x7f0700c6;
    public static int img_checklist = 0x7f0700c7;
    public static int img_daftar_siswa = 0x7f0700c8;
    public static int img_dukungan_sistem = 0x7f0700c9;
    public static int img_durasi = 0x7f0700ca;
    public static int img_gridview_rpl = 0x7f0700cb;
    public static int img_gridview_rpl_2 = 0x7f0700cc;
    public static int img_gridview_rpl_3 = 0x7f0700cd;
    public static int img_jurnal = 0x7f0700ce;
    public static int img_konseling = 0x7f0700cf;
    public static int img_login_berhasil = 0x7f0700d0;
    public static int img_login_guru = 0x7f0700d1;
    public static int img_nodata = 0x7f0700d2;
    public static int img_onboard = 0x7f0700d3;
    public static int img_reload = 0x7f0700d4;
    public static int img_rpl = 0x7f0700d5;
    public static int img_search = 0x7f0700d6;
    public static int img_topik = 0x7f0700d7;
    public static int img_user = 0x7f0700d8;
    public static int logo = 0x7f0700da;
    public static int menghubungkan_titik = 0x7f0700f0;
    public static int notification = 0x7f070117;
    public static int search = 0x7f07012b;

    private drawable() {}
  }

  public static final class font {
    public static int custom_font = 0x7f080000;
    public static int montserrat = 0x7f080001;

    private font() {}
  }

  public static final class id {
    public static int bgGame = 0x7f09005f;
    public static int bgVideo = 0x7f090060;
    public static int btnAkademik = 0x7f090067;
    public static int btnBack = 0x7f090068;
    public static int btnBottom = 0x7f090069;
    public static int btnJurnal = 0x7f09006a;
    public static int btnKarir = 0x7f09006b;
    public static int btnKeluar = 0x7f09006c;
    public static int btnLihat = 0x7f09006d;
    public static int btnLoginSiswa = 0x7f09006e;
    public static int btnLogout = 0x7f09006f;
    public static int btnMasuk = 0x7f090070;
    public static int btnMulai = 0x7f090071;
    public static int btnPosttest = 0x7f090072;
    public static int btnPretest = 0x7f090073;
    public static int btnPribadi = 0x7f090074;
    public static int btnRiwayat = 0x7f090075;
    public static int btnTidak = 0x7f090076;
    public static int btnYa = 0x7f090077;
    public static int buttonBermain = 0x7f090078;
    public static int buttonNext = 0x7f090079;
    public static int buttonPrevious = 0x7f09007b;
    public static int clearButton = 0x7f09008c;
    public static int dialog = 0x7f0900b3;
    public static int dialog_nodata = 0x7f0900b5;
    public static int drawingView = 0x7f0900c6;
    public static int edJawaban = 0x7f0900cc;
    public static int edKatasandi = 0x7f0900cd;
    public static int edKode = 0x7f0900ce;
    public static int edNama = 0x7f0900cf;
    public static int fullScreenContainer = 0x7f0900ef;
    public static int game = 0x7f0900f1;
    public static int header = 0x7f0900fc;
    public static int image = 0x7f09010c;
    public static int imageView = 0x7f09010d;
    public static int imgGame = 0x7f09010e;
    public static int imgUser = 0x7f09010f;
    public static int jawaban = 0x7f09011b;
    public static int loadingView = 0x7f090129;
    public static int loading_spinner = 0x7f09012a;
    public static int main = 0x7f09012c;
    public static int notif = 0x7f090179;
    public static int pdfView = 0x7f09019f;
    public static int recycler_view_produk = 0x7f0901af;
    public static int search = 0x7f0901c2;
    public static int sign_in_button = 0x7f0901d6;
    public static int skeletonLayout = 0x7f0901d8;
    public static int spacerGrey = 0x7f0901e2;
    public static int successIcon = 0x7f0901f8;
    public static int swipeRefreshLayout = 0x7f0901fa;
    public static int tabLayout = 0x7f0901fb;
    public static int test = 0x7f09020a;
    public static int text_success = 0x7f090215;
    public static int timerTextView = 0x7f09021d;
    public static int toolBar = 0x7f090222;
    public static int topbar = 0x7f090225;
    public static int tvAlat = 0x7f090232;
    public static int tvBidang = 0x7f090234;
    public static int tvCara = 0x7f090235;
    public static int tvDurasi = 0x7f090236;
    public static int tvEmail = 0x7f090237;
    public static int tvGame = 0x7f090238;
    public static int tvJenis = 0x7f090239;
    public static int tvKomponen = 0x7f09023a;
    public static int tvMateri = 0x7f09023b;
    public static int tvMetode = 0x7f09023c;
    public static int tvNama = 0x7f09023d;
    public static int tvNamaKelas = 0x7f09023e;
    public static int tvNamaPengguna = 0x7f09023f;
    public static int tvSoal = 0x7f090240;
    public static int tvStandar = 0x7f090241;
    public static int tvTipe = 0x7f090242;
    public static int tvTujuan = 0x7f090243;
    public static int viewBg = 0x7f09024a;
    public static int viewPager = 0x7f09024b;
    public static int webview = 0x7f090255;
    public static int webviewForm = 0x7f090256;
    public static int youtubePlayerView = 0x7f090262;

    private id() {}
  }

  public static final class layout {
    public static int activity_detail = 0x7f0c001c;
    public static int activity_game = 0x7f0c001d;
    public static int activity_guru = 0x7f0c001e;
    public static int activity_jawaban = 0x7f0c001f;
    public static int activity_jurnal = 0x7f0c0020;
    public static int activity_kelas = 0x7f0c0021;
    public static int activity_lampiran = 0x7f0c0022;
    public static int activity_layanan_dasar = 0x7f0c0023;
    public static int activity_login_guru = 0x7f0c0024;
    public static int activity_login_siswa = 0x7f0c0025;
    public static int activity_main = 0x7f0c0026;
    public static int activity_onboard = 0x7f0c0027;
    public static int activity_pretest = 0x7f0c0029;
    public static int activity_profil = 0x7f0c002a;
    public static int activity_riwayat = 0x7f0c002b;
    public static int activity_rpl = 0x7f0c002c;
    public static int activity_siswa = 0x7f0c002d;
    public static int activity_web_view = 0x7f0c002e;
    public static int activity_webview_test = 0x7f0c002f;
    public static int dialog_masuk_kelas = 0x7f0c0040;
    public static int dialog_simpan_jurnal = 0x7f0c0041;
    public static int dialog_success = 0x7f0c0042;
    public static int dialog_tanggapan = 0x7f0c0043;
    public static int item_materi = 0x7f0c0046;
    public static int item_riwayat = 0x7f0c0047;
    public static int item_rpl = 0x7f0c0048;
    public static int item_skeleton = 0x7f0c0049;
    public static int item_slider = 0x7f0c004a;
    public static int item_soal = 0x7f0c004b;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0f0000;
    public static int ic_launcher_foreground = 0x7f0f0001;
    public static int ic_launcher_round = 0x7f0f0002;

    private mipmap() {}
  }

  public static final class string {
    public static int _00_00_00 = 0x7f120000;
    public static int alat_dan_bahan = 0x7f12001c;
    public static int apakah_anda_guru_bk = 0x7f12001e;
    public static int aplikasi_bk_kita = 0x7f12001f;
    public static int app_name = 0x7f120020;
    public static int bidang_layanan = 0x7f120022;
    public static int buat_jurnal_harian = 0x7f120029;
    public static int daftar_akun_baru = 0x7f12004a;
    public static int daftar_siswa = 0x7f12004b;
    public static int data_tidak_ada = 0x7f12004c;
    public static int download_modul_rpl = 0x7f12004f;
    public static int dukungan_sistem = 0x7f120051;
    public static int email = 0x7f120052;
    public static int hubungi_admin = 0x7f12005e;
    public static int informasi_akun = 0x7f120062;
    public static int isi_pre_test_disini = 0x7f120063;
    public static int jawaban_berhasil_terkirim = 0x7f120065;
    public static int jawaban_game = 0x7f120066;
    public static int jenis_bimbingan = 0x7f120067;
    public static int jurnal = 0x7f120068;
    public static int kata_sandi = 0x7f120069;
    public static int kelas_bk = 0x7f12006a;
    public static int keluar_aplikasi = 0x7f12006b;
    public static int keluar_kelas = 0x7f12006c;
    public static int ketikkan_jawaban_disini = 0x7f12006d;
    public static int komponen_layanan = 0x7f12006e;
    public static int layanan_akademik = 0x7f12006f;
    public static int layanan_bimbingan = 0x7f120070;
    public static int layanan_dasar = 0x7f120071;
    public static int layanan_karir = 0x7f120072;
    public static int layanan_pribadi = 0x7f120073;
    public static int layanan_pribadi_dan_sosial = 0x7f120074;
    public static int layanan_responsif = 0x7f120075;
    public static int layanan_sosial = 0x7f120076;
    public static int lihat_jawaban = 0x7f120077;
    public static int lihat_tangapan_guru = 0x7f120078;
    public static int login_guru_bk = 0x7f120079;
    public static int lupa_kata_sandi = 0x7f12007a;
    public static int mainkan_game = 0x7f12008b;
    public static int management_konseling = 0x7f12008c;
    public static int management_topik = 0x7f12008d;
    public static int masuk = 0x7f12008e;
    public static int masuk_kelas_dulu = 0x7f12008f;
    public static int masuk_sebagai_siswa = 0x7f120090;
    public static int masukkan_akun_anda = 0x7f120091;
    public static int masukkan_kata_sandi = 0x7f120092;
    public static int masukkan_kode_kelas = 0x7f120093;
    public static int masukkan_nama_pengguna = 0x7f120094;
    public static int materi = 0x7f120095;
    public static int metode = 0x7f1200ac;
    public static int mulai = 0x7f1200eb;
    public static int nama_pengguna = 0x7f1200ec;
    public static int perencanaan_individual = 0x7f1200fa;
    public static int pilih_fitur = 0x7f1200fd;
    public static int pilih_pretest_sesuai_bidang = 0x7f1200fe;
    public static int posttest = 0x7f1200ff;
    public static int pre_test_akademik = 0x7f120100;
    public static int pre_test_karier = 0x7f120101;
    public static int pre_test_pribadi_sosial = 0x7f120102;
    public static int pretest = 0x7f120103;
    public static int pretest_posttest = 0x7f120104;
    public static int rencana_pelaksanaan_bimbingan = 0x7f120107;
    public static int rencana_pelasanaan = 0x7f120108;
    public static int riwayat_jurnal = 0x7f120109;
    public static int sebelumnya = 0x7f12010e;
    public static int selamat_datang_di_halaman_management_guru_bk = 0x7f12010f;
    public static int selamat_datang_di_halaman_utama_aplikasi_bk_kita = 0x7f120110;
    public static int selanjutnya = 0x7f120111;
    public static int semua_materi = 0x7f120113;
    public static int simpan = 0x7f120116;
    public static int standar_kompetensi = 0x7f120117;
    public static int text_layanan_dasar = 0x7f12011f;
    public static int text_onboard = 0x7f120120;
    public static int tujuan = 0x7f120121;
    public static int tutup = 0x7f120122;
    public static int video = 0x7f120123;
    public static int yakin_akan_masuk_kelas_ini = 0x7f120124;

    private string() {}
  }

  public static final class style {
    public static int Base_Theme_BKKita = 0x7f130059;
    public static int Theme_BKKita = 0x7f130225;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 0x7f150000;
    public static int data_extraction_rules = 0x7f150001;

    private xml() {}
  }
}
